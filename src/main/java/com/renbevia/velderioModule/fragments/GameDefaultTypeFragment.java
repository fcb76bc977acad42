/*
 * Shows the screen of an open game: when created it registers itself with the ViewController
 * singleton, then inflates its layout and places a SoccerMainStatsFragment in the game_stats
 * container. getManager() exposes a SoccerManager that reads the current game from DataController.
 */
package com.renbevia.velderioModule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.fragments.stats.SoccerMainStatsFragment;
import com.renbevia.velderioModule.managers.SoccerManager;

/**
 * The screen of an open game; it shows the game's statistics.
 */
public class GameDefaultTypeFragment extends Fragment {

    private final SoccerManager manager = new SoccerManager();

    public SoccerManager getManager() {
        return manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, so the controller holds this fragment before its view
        // exists.
        ViewController.getViewController().setGameDefaultTypeFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_default_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore the child fragment manager brings the stats fragment back by itself;
        // replacing it again would throw away the restored one and its state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.game_stats, SoccerMainStatsFragment.newInstance())
                    .commit();
        }
    }
}

/*
 * The app's start screen inflates its layout, wraps the sliding panel in a BetSlipSwipe and
 * registers it with ViewController. This lets other code, such as BetSlipController, reach the
 * panel later.
 */
package com.renbevia.velderioModule.activities;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.betSlip.BetSlipSwipe;
import com.renbevia.velderioModule.controllers.ViewController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The screen the app opens on, with the bet slip panel at its bottom.
 */
public class WelcomeViewActivity extends AppCompatActivity {

    private BetSlipSwipe betSlipSwipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Registration happens before the balance call, so anything the panel triggers can already
        // find it through ViewController.
        betSlipSwipe = new BetSlipSwipe((SlidingUpPanelLayout) findViewById(R.id.sliding_layout));
        ViewController.getViewController().setBetSlipSwipe(betSlipSwipe);
        betSlipSwipe.setBetSlipBalanceAndCurrency();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes to the panel, since the activity keeps running rather
        // than being recreated when this callback fires.
        betSlipSwipe.onConfigurationChanged(newConfig);
    }
}

/*
 * A lazily created singleton that carries references between screens. It holds the bet slip panel,
 * which WelcomeViewActivity registers, and the current game fragment, together with small pieces
 * of UI state. Methods such as openBetSlip act through the stored panel, so they depend on that
 * registration having happened first.
 */
package com.renbevia.velderioModule.controllers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renbevia.velderioModule.activities.SettingsActivity;
import com.renbevia.velderioModule.betSlip.BetSlipSwipe;
import com.renbevia.velderioModule.fragments.GameDefaultTypeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Links the screens: the bet slip panel of the welcome screen, the open game screen and the menu
 * state.
 */
public class ViewController {

    private static ViewController viewController;

    /**
     * Null until WelcomeViewActivity calls setBetSlipSwipe; BetSlipController reads it through
     * getBetSlipSwipe.
     */
    private BetSlipSwipe betSlipSwipe;
    private GameDefaultTypeFragment gameDefaultTypeFragment;
    private String quickBetCurrencyText;
    private int selectedCurrentMenuItem;

    public static ViewController getViewController() {
        if (viewController == null) {
            viewController = new ViewController();
        }
        return viewController;
    }

    public BetSlipSwipe getBetSlipSwipe() {
        return betSlipSwipe;
    }

    public void setBetSlipSwipe(BetSlipSwipe betSlipSwipe) {
        this.betSlipSwipe = betSlipSwipe;
    }

    /**
     * Requires setBetSlipSwipe to have run first, because it calls the stored panel directly.
     */
    public void openBetSlip() {
        betSlipSwipe.setBetSlipSwipeState(PanelState.EXPANDED);
    }

    public void openSettingActivity(Context context) {
        // With a context that is not an Activity, Android requires the FLAG_ACTIVITY_NEW_TASK
        // flag, which this intent does not add.
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public void collapse(View view) {
        // GONE removes the view from layout entirely, so neighbours take its space; INVISIBLE
        // would keep the space.
        view.setVisibility(View.GONE);
    }

    public void setQuickBetCurrencyText(String quickBetCurrencyText) {
        this.quickBetCurrencyText = quickBetCurrencyText;
    }

    public void setSelectedCurrentMenuItem(int selectedCurrentMenuItem) {
        this.selectedCurrentMenuItem = selectedCurrentMenuItem;
    }

    public GameDefaultTypeFragment getGameDefaultTypeFragment() {
        return gameDefaultTypeFragment;
    }

    public void setGameDefaultTypeFragment(GameDefaultTypeFragment gameDefaultTypeFragment) {
        this.gameDefaultTypeFragment = gameDefaultTypeFragment;
    }
}

package com.renbevia.velderioModule.controllers;

/**
 * Tracks whether the bet slip is open; opening it redraws its content.
 */
public class BetSlipController {

    private static BetSlipController betSlip;

    private boolean isOpen;

    /**
     * Created on the first call and reused after that.
     */
    public static BetSlipController getBetSlip() {
        if (betSlip == null) {
            betSlip = new BetSlipController();
        }
        return betSlip;
    }

    public void onBetSlipOpen() {
        isOpen = true;
        // Needs the bet slip panel to be registered in ViewController, as WelcomeViewActivity does
        // in onCreate.
        ViewController.getViewController().getBetSlipSwipe().updateBetList();
    }

    public void onBetSlipClose() {
        isOpen = false;
    }
}

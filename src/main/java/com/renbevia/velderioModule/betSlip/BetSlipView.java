/*
 * Shows one centred TextView inside the bet slip's root view. The text is either an empty message
 * or a count read from DataController.betBetSlipCount. addView must run first because it creates
 * the text view, and updateList then redraws that text from the current count.
 */
package com.renbevia.velderioModule.betSlip;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.DataController;

/**
 * The content of the open bet slip: how many bets it holds, or that it is empty. Bets are added by
 * the betting screens, which keep DataController.betBetSlipCount.
 */
public class BetSlipView {

    private Context context;
    private Resources resources;
    private TextView openStateView;

    public BetSlipView(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
    }

    /**
     * Rebinds to a new context, so later strings come from that context's resources.
     */
    public void reInitBetSlipView(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    public void addView(View betSlipRoot, RelativeLayout dragView) {
        openStateView = new TextView(context);
        openStateView.setGravity(Gravity.CENTER);
        ViewGroup root = (ViewGroup) betSlipRoot;
        // Clearing the root first means repeated addView calls leave exactly one text view inside
        // it.
        root.removeAllViews();
        root.addView(openStateView);
        updateList();
    }

    /**
     * Requires addView to have run, since openStateView is null until then. The count is read on
     * each call, so changes show only after this is called again.
     */
    public void updateList() {
        if (DataController.betBetSlipCount == 0) {
            openStateView.setText(resources.getString(R.string.bet_slip_empty));
        } else {
            // The count fills the format argument of bet_slip_count; a count of 3 is passed as 3
            // into that string.
            openStateView.setText(resources.getString(R.string.bet_slip_count, DataController.betBetSlipCount));
        }
    }

    public View getOpenStateView() {
        return openStateView;
    }
}

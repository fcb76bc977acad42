/*
 * Shows six match statistics for two teams (dangerous attacks, shots on and off target, corners,
 * yellow cards, red cards), each as two numbers plus a pair of bars whose widths are set by
 * LinearLayout weights. onViewCreated must run first: it binds every view, fills the team names
 * from the current game and caches each bar's LayoutParams, which both setStat overloads later
 * mutate. onResume chooses the data source from app config, either a Score with string values or a
 * LastEvent with int values, and passes it to the matching setStat. Both overloads apply the same
 * display rule to each statistic, and the layout transitions set up in onViewCreated animate the
 * bar widths when they change.
 */
package com.renbevia.velderioModule.fragments.stats;

import android.animation.LayoutTransition;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.entities.LastEvent;
import com.renbevia.velderioModule.entities.Score;
import com.renbevia.velderioModule.managers.SoccerManager;

public class SoccerMainStatsFragment extends Fragment {
    /**
     * The TextView fields hold the printed counts, and each paired View field is one coloured bar;
     * every bar has a cached LayoutParams field below it, so setStat can change weights without
     * fetching params again.
     */
    private TextView dangerousAttackTeam1;
    private TextView dangerousAttackTeam2;
    private LinearLayout.LayoutParams dangerousAttackTeam1ViewParams;
    private LinearLayout.LayoutParams dangerousAttackTeam2ViewParams;
    private View dangerousAttackTeam1View;
    private View dangerousAttackTeam2View;
    private TextView team1Name;
    private TextView team2Name;
    private TextView shotOnTargetTeam1;
    private TextView shotOnTargetTeam2;
    private TextView shotOffTargetTeam1;
    private TextView shotOffTargetTeam2;
    private TextView cornerTeam1;
    private TextView cornerTeam2;
    private TextView yellowCardTeam1;
    private TextView yellowCardTeam2;
    private TextView redCardTeam1;
    private TextView redCardTeam2;
    private View shotOnTargetTeam1View;
    private View shotOnTargetTeam2View;
    private LinearLayout.LayoutParams shotOnTargetTeam1ViewParams;
    private LinearLayout.LayoutParams shotOnTargetTeam2ViewParams;
    private View shotOffTargetTeam1View;
    private View shotOffTargetTeam2View;
    private LinearLayout.LayoutParams shotOffTargetTeam1ViewParams;
    private LinearLayout.LayoutParams shotOffTargetTeam2ViewParams;

    private View cornerTeam1View;
    private View cornerTeam2View;
    private LinearLayout.LayoutParams cornerTeam1ViewParams;
    private LinearLayout.LayoutParams cornerTeam2ViewParams;

    private View yellowCardTeam1View;
    private View yellowCardTeam2View;
    private LinearLayout.LayoutParams yellowCardTeam1ViewParams;
    private LinearLayout.LayoutParams yellowCardTeam2ViewParams;

    private View redCardTeam1View;
    private View redCardTeam2View;
    private LinearLayout.LayoutParams redCardTeam1ViewParams;
    private LinearLayout.LayoutParams redCardTeam2ViewParams;

    /**
     * Takes no arguments and sets nothing on the fragment; all data is read later from
     * DataController and the manager in onResume.
     */
    public static Fragment newInstance() {
        return new SoccerMainStatsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.stats_soccer_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        team1Name = view.findViewById(R.id.stat_soccer_team1_name);
        team2Name = view.findViewById(R.id.stat_soccer_team2_name);

        dangerousAttackTeam1 = view.findViewById(R.id.stat_soccer_dang_att_team1_value);
        dangerousAttackTeam1View = view.findViewById(R.id.stat_soccer_dang_att_team1_view);
        dangerousAttackTeam2 = view.findViewById(R.id.stat_soccer_dang_att_team2_value);
        dangerousAttackTeam2View = view.findViewById(R.id.stat_soccer_dang_att_team2_view);

        shotOnTargetTeam1 = view.findViewById(R.id.stat_soccer_shot_on_trg_team1_value);
        shotOnTargetTeam1View = view.findViewById(R.id.stat_soccer_shot_on_trg_team1_view);
        shotOnTargetTeam2 = view.findViewById(R.id.stat_soccer_shot_on_trg_team2_value);
        shotOnTargetTeam2View = view.findViewById(R.id.stat_soccer_shot_on_trg_team2_view);

        shotOffTargetTeam1 = view.findViewById(R.id.stat_soccer_shot_off_trg_team1_value);
        shotOffTargetTeam1View = view.findViewById(R.id.stat_soccer_shot_off_trg_team1_view);
        shotOffTargetTeam2 = view.findViewById(R.id.stat_soccer_shot_off_trg_team2_value);
        shotOffTargetTeam2View = view.findViewById(R.id.stat_soccer_shot_off_trg_team2_view);

        cornerTeam1 = view.findViewById(R.id.stat_soccer_corner_team1_value);
        cornerTeam1View = view.findViewById(R.id.stat_soccer_corner_team1_view);
        cornerTeam2 = view.findViewById(R.id.stat_soccer_corner_team2_value);
        cornerTeam2View = view.findViewById(R.id.stat_soccer_corner_team2_view);

        yellowCardTeam1 = view.findViewById(R.id.stat_soccer_yellow_card_team1_value);
        yellowCardTeam1View = view.findViewById(R.id.stat_soccer_yellow_card_team1_view);
        yellowCardTeam2 = view.findViewById(R.id.stat_soccer_yellow_card_team2_value);
        yellowCardTeam2View = view.findViewById(R.id.stat_soccer_yellow_card_team2_view);

        redCardTeam1 = view.findViewById(R.id.stat_soccer_red_card_team1_value);
        redCardTeam1View = view.findViewById(R.id.stat_soccer_red_card_team1_view);
        redCardTeam2 = view.findViewById(R.id.stat_soccer_red_card_team2_value);
        redCardTeam2View = view.findViewById(R.id.stat_soccer_red_card_team2_view);

        // With no current game, the name TextViews keep whatever text the layout defines, while
        // the rest of the setup still runs.
        if (DataController.getInstance().getCurrentGame() != null) {
            team1Name.setText(DataController.getInstance().getCurrentGame().getTeam1Name());
            team2Name.setText(DataController.getInstance().getCurrentGame().getTeam2Name());
        }

        // Each cast requires the bar's parent to be a LinearLayout, or a ClassCastException is
        // thrown here. The same params object is kept and mutated by setStat, so these assignments
        // must happen before any setStat call.
        dangerousAttackTeam1ViewParams = (LinearLayout.LayoutParams) dangerousAttackTeam1View.getLayoutParams();
        dangerousAttackTeam2ViewParams = (LinearLayout.LayoutParams) dangerousAttackTeam2View.getLayoutParams();

        shotOnTargetTeam1ViewParams = (LinearLayout.LayoutParams) shotOnTargetTeam1View.getLayoutParams();
        shotOnTargetTeam2ViewParams = (LinearLayout.LayoutParams) shotOnTargetTeam2View.getLayoutParams();

        shotOffTargetTeam1ViewParams = (LinearLayout.LayoutParams) shotOffTargetTeam1View.getLayoutParams();
        shotOffTargetTeam2ViewParams = (LinearLayout.LayoutParams) shotOffTargetTeam2View.getLayoutParams();

        cornerTeam1ViewParams = (LinearLayout.LayoutParams) cornerTeam1View.getLayoutParams();
        cornerTeam2ViewParams = (LinearLayout.LayoutParams) cornerTeam2View.getLayoutParams();

        yellowCardTeam1ViewParams = (LinearLayout.LayoutParams) yellowCardTeam1View.getLayoutParams();
        yellowCardTeam2ViewParams = (LinearLayout.LayoutParams) yellowCardTeam2View.getLayoutParams();

        redCardTeam1ViewParams = (LinearLayout.LayoutParams) redCardTeam1View.getLayoutParams();
        redCardTeam2ViewParams = (LinearLayout.LayoutParams) redCardTeam2View.getLayoutParams();

        // enableTransitionType and LayoutTransition.CHANGING exist only from API 16, so older
        // devices skip this block and the bars jump to their new widths without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            LinearLayout dangerAttackLayout = view.findViewById(R.id.stat_soccer_dang_att_views_layout);
            // getLayoutTransition returns null when a layout has no LayoutTransition, so each of
            // the six container layouts must have one set for the calls below to work.
            LayoutTransition dangerAttackTransition = dangerAttackLayout.getLayoutTransition();

            LinearLayout shotOnTargetLayout = view.findViewById(R.id.stat_soccer_shot_on_trg_views_layout);
            LayoutTransition shotOnTargetTransition = shotOnTargetLayout.getLayoutTransition();

            LinearLayout shotOffTargetLayout = view.findViewById(R.id.stat_soccer_shot_off_trg_views_layout);
            LayoutTransition shotOffTargetTransition = shotOffTargetLayout.getLayoutTransition();

            LinearLayout cornerLayout = view.findViewById(R.id.stat_soccer_corner_views_layout);
            LayoutTransition cornerTransition = cornerLayout.getLayoutTransition();

            LinearLayout yellowCardLayout = view.findViewById(R.id.stat_soccer_yellow_card_views_layout);
            LayoutTransition yellowCardTransition = yellowCardLayout.getLayoutTransition();

            LinearLayout redCardLayout = view.findViewById(R.id.stat_soccer_red_card_views_layout);
            LayoutTransition redCardTransition = redCardLayout.getLayoutTransition();

            // CHANGING is disabled by default; it is the type that animates siblings when a
            // child's size changes without any view being added or removed, which is exactly what
            // a weight change does.
            dangerAttackTransition.enableTransitionType(LayoutTransition.CHANGING);
            shotOnTargetTransition.enableTransitionType(LayoutTransition.CHANGING);
            shotOffTargetTransition.enableTransitionType(LayoutTransition.CHANGING);
            cornerTransition.enableTransitionType(LayoutTransition.CHANGING);
            yellowCardTransition.enableTransitionType(LayoutTransition.CHANGING);
            redCardTransition.enableTransitionType(LayoutTransition.CHANGING);

            // The duration is in milliseconds, so each bar resize animates over one second.
            dangerAttackTransition.setDuration(1000);
            shotOnTargetTransition.setDuration(1000);
            shotOffTargetTransition.setDuration(1000);
            cornerTransition.setDuration(1000);
            yellowCardTransition.setDuration(1000);
            redCardTransition.setDuration(1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception here, such as a ClassCastException when the manager is not a SoccerManager
        // or a NumberFormatException from setStat(Score), is printed and leaves the previous
        // values on screen.
        try {
            // The config flag picks the payload format: true reads the structured Score from the
            // current game, false reads the manager's last event.
            if (DataController.getInstance().appConfig.getMain().isServerSpring()) {
                Score score = ((SoccerManager) ViewController.getViewController().getGameDefaultTypeFragment().getManager()).getCurrentGame().getScore();
                // A null Score or LastEvent means no statistics have arrived yet, so nothing is
                // updated and the layout's initial values stay.
                if (score != null) {
                    setStat(score);
                }
            } else {
                LastEvent lastEvent = ((SoccerManager) ViewController.getViewController().getGameDefaultTypeFragment().getManager()).getLastEvent();
                if (lastEvent != null) {
                    setStat(lastEvent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the six blocks reads the two team counts, prints them unchanged, then uses them as
     * the weights of the two bars so the bars share the row in proportion to the counts.
     */
    public void setStat(LastEvent lastEvent) {
        try {
            int danAttackT1 = lastEvent.getDangerousAttackScoreT1();
            int danAttackT2 = lastEvent.getDangerousAttackScoreT2();
            dangerousAttackTeam1.setText(String.format("%d", danAttackT1));
            dangerousAttackTeam2.setText(String.format("%d", danAttackT2));
            // When both counts are zero, both weights become 1 so the bars split the row evenly
            // instead of both getting weight zero. Only the weights change; the labels already
            // show 0 and 0. If just one side is zero, no adjustment happens: 0 and 5 gives weights
            // 0 and 5, so team 1's bar gets no share.
            if (danAttackT1 == 0 && danAttackT2 == 0) {
                danAttackT1++;
                danAttackT2++;
            }
            // Example: counts 6 and 2 give weights 6 and 2, so team 1's bar takes 6/8 = 75% of the
            // shared space and team 2's takes 25%.
            dangerousAttackTeam1ViewParams.weight = danAttackT1;
            // Mutating the cached params alone does not trigger a new layout; passing them back
            // through setLayoutParams requests one, which the CHANGING transition then animates.
            dangerousAttackTeam1View.setLayoutParams(dangerousAttackTeam1ViewParams);
            dangerousAttackTeam2ViewParams.weight = danAttackT2;
            dangerousAttackTeam2View.setLayoutParams(dangerousAttackTeam2ViewParams);

            // Same pattern for shots on target: labels show the raw counts, and a 0–0 pair becomes
            // equal weights of 1.
            int shotOnTargetT1 = lastEvent.getShotOnTargetScoreT1();
            int shotOnTargetT2 = lastEvent.getShotOnTargetScoreT2();
            shotOnTargetTeam1.setText(String.format("%d", shotOnTargetT1));
            shotOnTargetTeam2.setText(String.format("%d", shotOnTargetT2));
            if (shotOnTargetT1 == 0 && shotOnTargetT2 == 0) {
                shotOnTargetT1++;
                shotOnTargetT2++;
            }
            shotOnTargetTeam1ViewParams.weight = shotOnTargetT1;
            shotOnTargetTeam1View.setLayoutParams(shotOnTargetTeam1ViewParams);
            shotOnTargetTeam2ViewParams.weight = shotOnTargetT2;
            shotOnTargetTeam2View.setLayoutParams(shotOnTargetTeam2ViewParams);

            // Same pattern for shots off target.
            int shotOffTargetT1 = lastEvent.getShotOffTargetScoreT1();
            int shotOffTargetT2 = lastEvent.getShotOffTargetScoreT2();
            shotOffTargetTeam1.setText(String.format("%d", shotOffTargetT1));
            shotOffTargetTeam2.setText(String.format("%d", shotOffTargetT2));
            if (shotOffTargetT1 == 0 && shotOffTargetT2 == 0) {
                shotOffTargetT1++;
                shotOffTargetT2++;
            }
            shotOffTargetTeam1ViewParams.weight = shotOffTargetT1;
            shotOffTargetTeam1View.setLayoutParams(shotOffTargetTeam1ViewParams);
            shotOffTargetTeam2ViewParams.weight = shotOffTargetT2;
            shotOffTargetTeam2View.setLayoutParams(shotOffTargetTeam2ViewParams);

            // Same pattern for corners.
            int cornerT1 = lastEvent.getCornerScoreT1();
            int cornerT2 = lastEvent.getCornerScoreT2();
            cornerTeam1.setText(String.format("%d", cornerT1));
            cornerTeam2.setText(String.format("%d", cornerT2));
            if (cornerT1 == 0 && cornerT2 == 0) {
                cornerT1++;
                cornerT2++;
            }
            cornerTeam1ViewParams.weight = cornerT1;
            cornerTeam1View.setLayoutParams(cornerTeam1ViewParams);
            cornerTeam2ViewParams.weight = cornerT2;
            cornerTeam2View.setLayoutParams(cornerTeam2ViewParams);

            // Yellow cards follow the same rule; the getter names use lowercase "card" as they
            // stand on LastEvent.
            int yellowCardT1 = lastEvent.getYellowcardScoreT1();
            int yellowCardT2 = lastEvent.getYellowcardScoreT2();
            yellowCardTeam1.setText(String.format("%d", yellowCardT1));
            yellowCardTeam2.setText(String.format("%d", yellowCardT2));
            if (yellowCardT1 == 0 && yellowCardT2 == 0) {
                yellowCardT1++;
                yellowCardT2++;
            }
            yellowCardTeam1ViewParams.weight = yellowCardT1;
            yellowCardTeam1View.setLayoutParams(yellowCardTeam1ViewParams);
            yellowCardTeam2ViewParams.weight = yellowCardT2;
            yellowCardTeam2View.setLayoutParams(yellowCardTeam2ViewParams);

            // Red cards, the last pair; 0–0 again renders as two equal bars.
            int redCardT1 = lastEvent.getRedcardScoreT1();
            int redCardT2 = lastEvent.getRedcardScoreT2();
            redCardTeam1.setText(String.format("%d", redCardT1));
            redCardTeam2.setText(String.format("%d", redCardT2));
            if (redCardT1 == 0 && redCardT2 == 0) {
                redCardT1++;
                redCardT2++;
            }
            redCardTeam1ViewParams.weight = redCardT1;
            redCardTeam1View.setLayoutParams(redCardTeam1ViewParams);
            redCardTeam2ViewParams.weight = redCardT2;
            redCardTeam2View.setLayoutParams(redCardTeam2ViewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same six updates from a Score, whose team values are strings. There is no try block
     * here, so a NumberFormatException or NullPointerException propagates to the caller; onResume
     * catches it, but a direct caller must handle it.
     */
    public void setStat(Score score) {
        // Integer.parseInt accepts only an optional sign and decimal digits. A value such as "7"
        // parses to 7, while "", "7.0", " 7" or null throw NumberFormatException before any view
        // in this block is touched.
        int danAttackT1 = Integer.parseInt(score.getDangerousAttack().getTeam1_value());
        int danAttackT2 = Integer.parseInt(score.getDangerousAttack().getTeam2_value());
        dangerousAttackTeam1.setText(String.format("%d", danAttackT1));
        dangerousAttackTeam2.setText(String.format("%d", danAttackT2));
        // Same zero rule as the LastEvent overload: "0" and "0" display as 0 and 0 but give both
        // bars weight 1.
        if (danAttackT1 == 0 && danAttackT2 == 0) {
            danAttackT1++;
            danAttackT2++;
        }
        dangerousAttackTeam1ViewParams.weight = danAttackT1;
        dangerousAttackTeam1View.setLayoutParams(dangerousAttackTeam1ViewParams);
        dangerousAttackTeam2ViewParams.weight = danAttackT2;
        dangerousAttackTeam2View.setLayoutParams(dangerousAttackTeam2ViewParams);

        // Shots on target, parsed from strings and weighted the same way.
        int shotOnTargetT1 = Integer.parseInt(score.getShotOnTarget().getTeam1_value());
        int shotOnTargetT2 = Integer.parseInt(score.getShotOnTarget().getTeam2_value());
        shotOnTargetTeam1.setText(String.format("%d", shotOnTargetT1));
        shotOnTargetTeam2.setText(String.format("%d", shotOnTargetT2));
        if (shotOnTargetT1 == 0 && shotOnTargetT2 == 0) {
            shotOnTargetT1++;
            shotOnTargetT2++;
        }
        shotOnTargetTeam1ViewParams.weight = shotOnTargetT1;
        shotOnTargetTeam1View.setLayoutParams(shotOnTargetTeam1ViewParams);
        shotOnTargetTeam2ViewParams.weight = shotOnTargetT2;
        shotOnTargetTeam2View.setLayoutParams(shotOnTargetTeam2ViewParams);

        // Shots off target; a parse failure here leaves the dangerous-attack and shots-on-target
        // rows already updated above.
        int shotOffTargetT1 = Integer.parseInt(score.getShotOffTarget().getTeam1_value());
        int shotOffTargetT2 = Integer.parseInt(score.getShotOffTarget().getTeam2_value());
        shotOffTargetTeam1.setText(String.format("%d", shotOffTargetT1));
        shotOffTargetTeam2.setText(String.format("%d", shotOffTargetT2));
        if (shotOffTargetT1 == 0 && shotOffTargetT2 == 0) {
            shotOffTargetT1++;
            shotOffTargetT2++;
        }
        shotOffTargetTeam1ViewParams.weight = shotOffTargetT1;
        shotOffTargetTeam1View.setLayoutParams(shotOffTargetTeam1ViewParams);
        shotOffTargetTeam2ViewParams.weight = shotOffTargetT2;
        shotOffTargetTeam2View.setLayoutParams(shotOffTargetTeam2ViewParams);

        // Corners, same parse-then-weight steps.
        int cornerT1 = Integer.parseInt(score.getCorner().getTeam1_value());
        int cornerT2 = Integer.parseInt(score.getCorner().getTeam2_value());
        cornerTeam1.setText(String.format("%d", cornerT1));
        cornerTeam2.setText(String.format("%d", cornerT2));
        if (cornerT1 == 0 && cornerT2 == 0) {
            cornerT1++;
            cornerT2++;
        }
        cornerTeam1ViewParams.weight = cornerT1;
        cornerTeam1View.setLayoutParams(cornerTeam1ViewParams);
        cornerTeam2ViewParams.weight = cornerT2;
        cornerTeam2View.setLayoutParams(cornerTeam2ViewParams);

        // Yellow cards, same steps.
        int yellowCardT1 = Integer.parseInt(score.getYellowCard().getTeam1_value());
        int yellowCardT2 = Integer.parseInt(score.getYellowCard().getTeam2_value());
        yellowCardTeam1.setText(String.format("%d", yellowCardT1));
        yellowCardTeam2.setText(String.format("%d", yellowCardT2));
        if (yellowCardT1 == 0 && yellowCardT2 == 0) {
            yellowCardT1++;
            yellowCardT2++;
        }
        yellowCardTeam1ViewParams.weight = yellowCardT1;
        yellowCardTeam1View.setLayoutParams(yellowCardTeam1ViewParams);
        yellowCardTeam2ViewParams.weight = yellowCardT2;
        yellowCardTeam2View.setLayoutParams(yellowCardTeam2ViewParams);

        // Red cards come last, so a malformed value in any earlier statistic stops the method
        // before this row changes.
        int redCardT1 = Integer.parseInt(score.getRedCard().getTeam1_value());
        int redCardT2 = Integer.parseInt(score.getRedCard().getTeam2_value());
        redCardTeam1.setText(String.format("%d", redCardT1));
        redCardTeam2.setText(String.format("%d", redCardT2));
        // Equal weights of 1 for a 0–0 pair keep both red-card bars the same width.
        if (redCardT1 == 0 && redCardT2 == 0) {
            redCardT1++;
            redCardT2++;
        }
        redCardTeam1ViewParams.weight = redCardT1;
        redCardTeam1View.setLayoutParams(redCardTeam1ViewParams);
        redCardTeam2ViewParams.weight = redCardT2;
        redCardTeam2View.setLayoutParams(redCardTeam2ViewParams);
    }
}

/*
 * Drives GameDefaultTypeFragment inside a Robolectric FragmentActivity and checks the soccer
 * statistics block: team names, six counters, and the layout weights of the two bars in each row.
 * The game comes from DataController's current game. The app config's server_spring flag chooses
 * whether rows read the Score or the game's last_event, so both singletons are reset before each
 * test. Rows are written compactly as "t1:t2" pairs and expanded to JSON by pairs. When both sides
 * are zero the bars get weights 1 and 1; otherwise the weights equal the counts.
 */
package com.renbevia.velderioModule.fragments.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.entities.AppConfig;
import com.renbevia.velderioModule.entities.Game;
import com.renbevia.velderioModule.fragments.GameDefaultTypeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SoccerMainStatsFragmentTest {

    private static final ObjectMapper JSON = new ObjectMapper().configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
    /**
     * Score JSON keys, aligned by index with EVENT_KEYS and ROWS.
     */
    private static final String[] SCORE_KEYS = {"dangerous_attack", "shot_on_target", "shot_off_target", "corner", "yellow_card", "red_card"};
    /**
     * last_event key prefixes, each of which pairs expands into _t1 and _t2 fields.
     */
    private static final String[] EVENT_KEYS = {"dangerous_attack_score", "shot_on_target_score", "shot_off_target_score", "corner_score", "yellowcard_score", "redcard_score"};
    /**
     * Parts of the view names; id turns "dang_att" into ids such as
     * stat_soccer_dang_att_team1_value.
     */
    private static final String[] ROWS = {"dang_att", "shot_on_trg", "shot_off_trg", "corner", "yellow_card", "red_card"};

    private ActivityController<FragmentActivity> controller;

    @Before
    public void reset() throws Exception {
        // Clears the fragment held by the ViewController singleton, so no test sees one left by an
        // earlier test.
        ViewController.getViewController().setGameDefaultTypeFragment(null);
        serverSpring(true);
    }

    @Test
    public void gameScreenShowsNamesAndScoreStatsWithTwoZerosSplittingEvenly() throws Exception {
        open(game("6:2,3:0,4:1,0:0,2:3,0:1", ""));

        assertText("Lions", R.id.stat_soccer_team1_name);
        assertText("Tigers", R.id.stat_soccer_team2_name);
        assertRow("dang_att", 6, 2, 6, 2);
        assertRow("shot_on_trg", 3, 0, 3, 0);
        assertRow("shot_off_trg", 4, 1, 4, 1);
        // Corner 0:0 shows two zeros but weights of 1:1, so the bars split evenly instead of both
        // having weight 0.
        assertRow("corner", 0, 0, 1, 1);
        assertRow("yellow_card", 2, 3, 2, 3);
        assertRow("red_card", 0, 1, 0, 1);
    }

    @Test
    public void everyRowWithTwoZerosGetsEqualBarsWhenStatsAreReadAgainOnResume() throws Exception {
        open(game("6:2,3:1,4:1,2:5,2:3,1:1", ""));
        // After opening with non-zero stats, the current game is swapped for an all-zero game;
        // pause and resume must make the rows read the new game.
        DataController.getInstance().setCurrentGame(game("0:0,0:0,0:0,0:0,0:0,0:0", ""));
        controller.pause().resume();
        // Runs the main-looper work posted during resume before the rows are checked.
        shadowOf(Looper.getMainLooper()).idle();

        for (String row : ROWS) assertRow(row, 0, 0, 1, 1);
    }

    @Test
    public void withoutServerSpringRowsComeFromTheLastEvent() throws Exception {
        serverSpring(false);
        // last_event values are bare numbers in the format '%1$s_t1':%2$s, for example
        // 'dangerous_attack_score_t1':7.
        open(game("6:2,3:0,4:1,0:0,2:3,0:1", ",'last_event':{" + pairs(EVENT_KEYS, "7:1,0:0,2:5,1:0,0:2,1:1", "'%1$s_t1':%2$s,'%1$s_t2':%3$s") + "}"));

        assertRow("dang_att", 7, 1, 7, 1);
        // An event row of 0:0 also gets equal bars.
        assertRow("shot_on_trg", 0, 0, 1, 1);
        assertRow("shot_off_trg", 2, 5, 2, 5);
        assertRow("corner", 1, 0, 1, 0);
        assertRow("yellow_card", 0, 2, 0, 2);
        assertRow("red_card", 1, 1, 1, 1);
    }

    @Test
    public void nonNumericScoreValueStopsTheUpdateAfterTheEarlierRows() throws Exception {
        // shot_on_target has the non-numeric side "x". dang_att before it is shown, but that row
        // and later ones such as red_card stay at 0:0 with even weights.
        open(game("6:2,3:x,4:1,2:5,2:3,1:1", ""));

        assertRow("dang_att", 6, 2, 6, 2);
        assertRow("shot_on_trg", 0, 0, 1, 1);
        assertRow("red_card", 0, 0, 1, 1);
    }

    @Test
    public void withoutOpenGameTheScreenKeepsTheLayoutText() throws Exception {
        // With a null game the layout's own "Home" and "Away" text stays in place.
        open(null);

        assertText("Home", R.id.stat_soccer_team1_name);
        assertText("Away", R.id.stat_soccer_team2_name);
        assertRow("dang_att", 0, 0, 1, 1);
    }

    private void open(Game game) {
        DataController.getInstance().setCurrentGame(game);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its views exist once the looper is
        // idled.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GameDefaultTypeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Lions" v "Tigers" whose Score rows are "t1:t2,..." in SCORE_KEYS order. */
    private static Game game(String scoreRows, String more) throws Exception {
        return JSON.readValue("{'team1_name':'Lions','team2_name':'Tigers','score':{"
                + pairs(SCORE_KEYS, scoreRows, "'%1$s':{'team1_value':'%2$s','team2_value':'%3$s'}") + "}" + more + "}", Game.class);
    }

    private static String pairs(String[] keys, String rows, String format) {
        // Splitting on both comma and colon flattens "6:2,3:0" to 6,2,3,0, so pair i sits at
        // indices 2i and 2i+1.
        String[] values = rows.split("[,:]"), json = new String[keys.length];
        for (int i = 0; i < keys.length; i++) json[i] = String.format(format, keys[i], values[2 * i], values[2 * i + 1]);
        return String.join(",", json);
    }

    private static void serverSpring(boolean on) throws Exception {
        // Replaces the config on the singleton; tests with server_spring true read rows from the
        // Score.
        DataController.getInstance().appConfig = JSON.readValue("{'main':{'server_spring':" + on + "}}", AppConfig.class);
    }

    private void assertText(String expected, int id) {
        assertEquals(expected, ((TextView) controller.get().findViewById(id)).getText().toString());
    }

    private void assertRow(String row, int text1, int text2, float weight1, float weight2) throws Exception {
        assertText(String.valueOf(text1), id(row + "_team1_value"));
        assertText(String.valueOf(text2), id(row + "_team2_value"));
        // Weights are compared with zero tolerance, and the row name is the failure message.
        assertEquals(row, weight1, weight(id(row + "_team1_view")), 0f);
        assertEquals(row, weight2, weight(id(row + "_team2_view")), 0f);
    }

    private float weight(int id) {
        return ((LinearLayout.LayoutParams) controller.get().findViewById(id).getLayoutParams()).weight;
    }

    private static int id(String name) throws Exception {
        // Reads the generated R.id field by name through reflection; an unknown name throws
        // NoSuchFieldException.
        return R.id.class.getField("stat_soccer_" + name).getInt(null);
    }
}

/*
 * Tests how Score.update merges a freshly parsed delta into the score already shown, with the
 * sport taken from the static AppData.activeSportIdLive. Each test builds Scores from
 * single-quoted JSON through the helpers score, pair, stats and sets, sets the sport in merge, and
 * then checks the pairs field by field. Football merges the total and the six statistics.
 * Volleyball merges sets and passes. Tennis merges sets, aces and double faults. A side that is
 * missing from the delta keeps its shown value, and so does an empty side of passes.
 */
package com.renbevia.velderioModule.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.velderioModule.controllers.containers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    /**
     * ALLOW_SINGLE_QUOTES lets the JSON snippets use single quotes, so the Java literals need no
     * escaped double quotes.
     */
    private static final ObjectMapper JSON = new ObjectMapper().configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
    /**
     * JSON keys of the six statistics, in the same order as the getters returned by stats(Score).
     */
    private static final String[] STATS = {"dangerous_attack", "shot_on_target", "shot_off_target", "corner", "yellow_card", "red_card"};
    /**
     * Sport ids for merge; the merged fields change with the id written to the shared static
     * before each update.
     */
    private static final int FOOTBALL = 1, TENNIS = 3, VOLLEYBALL = 5;

    @Test
    public void footballMergesTotalAndStatisticsButNotSetsOrPasses() throws Exception {
        // Passes are set only on the shown score, so after the football merge team1 must still
        // read "10", not the delta's "11".
        Score shown = score("'passes':" + pair("10", "8"));
        Score delta = score("'score_total':" + pair("2", "1"), "'score_set1':" + pair("25", "20"),
                "'passes':" + pair("11", "9"), stats("4", "7"));

        merge(FOOTBALL, shown, delta);

        assertPair("2", "1", shown.getScoreTotal());
        for (ScoreStat stat : stats(shown)) assertPair("4", "7", stat);
        // The delta's score_set1 of 25:20 is ignored for football, so set1 stays null and the set
        // list stays empty.
        assertNull(shown.getSet1());
        assertTrue(shown.getScoreStatList().isEmpty());
        assertEquals("10", shown.getPasses().getTeam1_value());
        // Both flags are raised here; a football delta without score_total leaves needUpdateScore
        // false, as the third test shows.
        assertTrue(shown.isNeedUpdateScore());
        assertTrue(shown.isNeedUpdateStatistics());
    }

    @Test
    public void setBasedSportMergesSetsAndPassesAndListsANewSetAfterTheShownOnes() throws Exception {
        Score shown = score("'score_set1':" + pair("25", "20"), "'passes':" + pair("10", "8"));
        // initSets lists the sets already present, here only set1, before the merge appends to
        // that list.
        shown.initSets();
        Score delta = score("'score_set1':" + pair("25", "23"), "'score_set2':" + pair("3", "5"),
                "'passes':" + pair("11", "9"), stats("4", "7"));

        merge(VOLLEYBALL, shown, delta);

        // set2 arrives only in the delta and is appended after set1, so the list follows set
        // number.
        assertEquals(Arrays.asList(shown.getSet1(), shown.getSet2()), shown.getScoreStatList());
        assertPair("25", "23", shown.getSet1());
        assertPair("3", "5", shown.getSet2());
        assertEquals("2", shown.getSet2().getPositionString());
        assertEquals("11", shown.getPasses().getTeam1_value());
        assertEquals("9", shown.getPasses().getTeam2_value());
        // The shown JSON had no statistics and volleyball merges none of them, so each still reads
        // -999 and the statistics flag stays false.
        for (ScoreStat stat : stats(shown)) assertPair("-999", "-999", stat);
        assertFalse(shown.isNeedUpdateStatistics());
    }

    @Test
    public void sideAbsentFromTheFeedOrEmptyPassesKeepTheShownValue() throws Exception {
        // The delta leaves team1 out of every statistic, so team1 keeps 1 while team2 takes 9.
        Score shown = score(stats("1", "1"));
        merge(FOOTBALL, shown, score(stats(null, "9")));
        for (ScoreStat stat : stats(shown)) assertPair("1", "9", stat);

        shown = score(sets(pair("1", "1")), "'passes':" + pair("10", "8"));
        shown.initSets();
        // Each of the six sets gets only team2 "9", and passes arrive with an empty and a null
        // side, which leave both shown sides unchanged.
        merge(VOLLEYBALL, shown, score(sets("{'team2_value':'9'}"), "'passes':{'team1_value':'','team2_value':null}"));
        // initSets listed all six sets present on the shown score, and the merge adds none.
        assertEquals(6, shown.getScoreStatList().size());
        for (ScoreStat set : shown.getScoreStatList()) assertPair("1", "9", set);
        assertEquals("10", shown.getPasses().getTeam1_value());
        assertEquals("8", shown.getPasses().getTeam2_value());

        shown = score("'score_total':" + pair("2", "1"), stats("4", "7"));
        // A football delta carrying only corner merges corner, leaves the total and other
        // statistics alone, and does not raise needUpdateScore.
        merge(FOOTBALL, shown, score("'corner':" + pair("5", "5")));
        assertPair("2", "1", shown.getScoreTotal());
        assertPair("4", "7", shown.getDangerousAttack());
        assertPair("5", "5", shown.getCorner());
        assertFalse(shown.isNeedUpdateScore());

        shown = score("'aces':" + pair("3", "1"), "'dangerous_attack':" + pair("4", "4"));
        // The delta lacks aces, so the shown 3:1 stays; dangerous_attack 4:4 is also kept.
        merge(TENNIS, shown, score("'double_fault':" + pair("2", "0")));
        assertPair("3", "1", shown.getAces());
        assertPair("4", "4", shown.getDangerousAttack());
    }

    @Test
    public void initSetsRebuildsTheListAndStopsAtTheFirstMissingSet() throws Exception {
        Score shown = score("'score_set1':" + pair("25", "20"), "'score_set2':" + pair("3", "5"), "'score_set4':" + pair("1", "0"));
        // It is called twice to show that the list is rebuilt, not appended to. set4 is absent
        // from the result because set3 is missing and the scan stops there.
        shown.initSets();
        shown.initSets();

        assertEquals(Arrays.asList(shown.getSet1(), shown.getSet2()), shown.getScoreStatList());
    }

    @Test
    public void tennisMergesAcesAndDoubleFaultsAsWellAsSets() throws Exception {
        Score shown = score("");
        merge(TENNIS, shown, score("'aces':" + pair("3", "1"), "'double_fault':" + pair("2", "4"),
                "'score_set1':" + pair("6", "4"), "'shot_on_target':" + pair("5", "5")));

        assertPair("3", "1", shown.getAces());
        assertPair("2", "4", shown.getDoubleFault());
        assertPair("6", "4", shown.getSet1());
        assertPair("-999", "-999", shown.getShotOnTarget());
        assertTrue(shown.isNeedUpdateStatistics());
    }

    @Test
    public void firstSetArrivingByUpdateIsListedBeforeTheSecond() throws Exception {
        Score shown = score("");
        // On an empty score initSets gives an empty list, and the two updates add set1 and then
        // set2 in arrival order.
        shown.initSets();
        merge(VOLLEYBALL, shown, score("'score_set1':" + pair("25", "20")));
        merge(VOLLEYBALL, shown, score("'score_set2':" + pair("3", "5")));

        assertEquals(Arrays.asList(shown.getSet1(), shown.getSet2()), shown.getScoreStatList());
        assertEquals("1", shown.getSet1().getPositionString());
        assertPair("25", "20", shown.getSet1());
    }

    @Test
    public void scoreTotalTitleIsTheScoreString() throws Exception {
        Score shown = score("");
        // The title passed in is ignored; the total's position string stays "Score".
        shown.setScoreTotalTitle("ignored");

        assertEquals("Score", shown.getScoreTotal().getPositionString());
    }

    private static void merge(int sportId, Score shown, Score delta) {
        // The sport id is a static shared by all tests, so each merge sets it rather than rely on
        // a value left by an earlier test.
        AppData.activeSportIdLive = sportId;
        shown.update(delta);
    }

    private static Score score(String... fields) throws Exception {
        // Joins the field snippets into one object; score("") yields "{}", a Score with no fields
        // set.
        return JSON.readValue("{" + String.join(",", fields) + "}", Score.class);
    }

    private static String pair(String team1, String team2) {
        return "{'team1_value':'" + team1 + "','team2_value':'" + team2 + "'}";
    }

    /** The six statistics, each with the given sides; a null team1 is left out of the JSON. */
    private static String stats(String team1, String team2) {
        // team1 is omitted rather than set to null, to model a side absent from the feed.
        String value = team1 == null ? "{'team2_value':'" + team2 + "'}" : pair(team1, team2);
        return String.join(",", Arrays.stream(STATS).map(key -> "'" + key + "':" + value).toArray(String[]::new));
    }

    private static String sets(String value) {
        String[] sets = new String[6];
        // Keys run from score_set1 to score_set6, and all of them get the same value.
        for (int i = 0; i < 6; i++) sets[i] = "'score_set" + (i + 1) + "':" + value;
        return String.join(",", sets);
    }

    private static ScoreStat[] stats(Score score) {
        return new ScoreStat[]{score.getDangerousAttack(), score.getShotOnTarget(), score.getShotOffTarget(),
                score.getCorner(), score.getYellowCard(), score.getRedCard()};
    }

    private static void assertPair(String team1, String team2, ScoreStat stat) {
        assertEquals(team1, stat.getTeam1_value());
        assertEquals(team2, stat.getTeam2_value());
    }
}

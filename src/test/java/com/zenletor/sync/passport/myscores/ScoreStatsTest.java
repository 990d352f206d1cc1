/*
 * Checks that the score callout on My Scores reflects how many games a member has bowled and leads
 * to the right screen. Several games open ScoreStatsActivity with counts, a chart of daily
 * averages, strike and spare rates and the last game. One game shows a placeholder and the last
 * score. None leads to ScoreStatsDemoActivity. Each test opens My Scores for a server account
 * whose games fix the expected numbers, clicks the callout by its text, follows the started
 * activity and waits for the stats to load before asserting.
 */
package com.zenletor.sync.passport.myscores;

import static com.zenletor.sync.passport.myscores.MyScoresTest.click;
import static com.zenletor.sync.passport.myscores.MyScoresTest.openMyScores;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import at.grabner.circleprogress.CircleProgressView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The My Scores callout follows the number of games and opens the stats, or the demo screen with none. */
@Config(qualifiers = "h2000dp")
public class ScoreStatsTest extends AppTest {

    /**
     * Casts the found view to TextView, so the id must name a text view in the current layout or
     * the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCalloutOpensTheMembersStats() {
        // This account's seven games span several days, which selects the graph case below.
        MyScoresActivity myScores = openMyScores("pat.member@example.com");

        // The callout is found by its text, so the wording of nice_score decides which callout is
        // clicked.
        click(myScores, myScores.getString(R.string.nice_score));
        ScoreStatsActivity stats = follow(ScoreStatsActivity.class);

        // The stats arrive asynchronously, so the games count reaching "7" marks them as loaded;
        // the fields read after it are checked without waiting again.
        waitUntil("the stats", () -> text(stats, R.id.statsGamesCount).equals("7"));
        // The total pin count is shown with a grouping separator: 1192 becomes "1,192".
        assertEquals("1,192", text(stats, R.id.statsPinsCount));
        assertEquals("255", text(stats, R.id.statValueHighScore));
        // games on four or more days: the graph of each day's average, and the lifetime average
        ViewSwitcher graphSwitcher = stats.findViewById(R.id.scoreHistoryGraphSwitcher);
        // With enough days of games, the switcher shows the graph child rather than the
        // placeholder child.
        assertEquals(R.id.scoreHistoryGraph, graphSwitcher.getCurrentView().getId());
        assertEquals(stats.getString(R.string.average_score), text(stats, R.id.averageScoreLabel));
        // The lifetime average is pins over games: 1192 / 7 = 170.28, shown as "170".
        assertEquals("170", text(stats, R.id.averageScoreValue));
        // The daily averages add up to the pin total once each day's game count is taken into
        // account: 138 + 172 + 121 + 135 + 255 + 2 × 185.5 = 1192.
        List<Float> averages = new ArrayList<>();
        float lastDay = Float.NEGATIVE_INFINITY;
        for (Entry entry : ((LineChart) stats.findViewById(R.id.scoreHistoryGraph)).getData()
                .getDataSetByIndex(0).getEntries()) {
            // A strictly rising x means one entry per day in date order, so two games on the same
            // day share one point.
            assertTrue("days in order", entry.getX() > lastDay);
            lastDay = entry.getX();
            averages.add(entry.getY());
        }
        // oldest first: 138 (45 days ago), 172, 121, 135, 255, then the two games of two days ago
        assertEquals(List.of(138f, 172f, 121f, 135f, 255f, 185.5f), averages);
        // 28 strikes in 75 chances, 21 spares in 45: a miss or a foul is a first ball, and -/ a spare after it
        assertEquals("37%", ((CircleProgressView) stats.findViewById(R.id.strikesChart)).getText());
        // The rates are rounded to whole percent: 28 / 75 = 37.3% shows "37%", and 21 / 45 = 46.7%
        // shows "47%".
        assertEquals("47%", ((CircleProgressView) stats.findViewById(R.id.sparesChart)).getText());
        // the last game: its players' scores, and its score sheet
        List<String> shown = texts(stats);
        // The text list is the assertion message, so a failure prints everything that was on
        // screen.
        assertTrue(shown.toString(), shown.contains("Pat: 168") && shown.contains("Morgan: 160"));

        // The button opens the score sheet of the most recent game shown above.
        stats.findViewById(R.id.viewScoresheetButton).performClick();
        ScoreSheetActivity sheet = follow(ScoreSheetActivity.class);
        // The session identifier and game number together identify that game in the server's data.
        assertEquals("sess-pat-1", sheet.getGame().getSessionIdentifier());
        assertEquals(2, sheet.getGame().getGameNumber());
    }

    @Test
    public void oneGameShowsTheSingleGameCalloutAndTheLastScore() {
        // This account has exactly one game, which switches both the callout and the stats layout.
        MyScoresActivity myScores = openMyScores("jo.single@example.com");

        // The single-game callout uses different wording from the several-game case, so it is
        // checked before being clicked.
        assertTrue(texts(myScores).contains(myScores.getString(R.string.who_bowled_best)));
        click(myScores, myScores.getString(R.string.who_bowled_best));
        ScoreStatsActivity stats = follow(ScoreStatsActivity.class);

        waitUntil("the stats", () -> text(stats, R.id.statsGamesCount).equals("1"));
        ViewSwitcher graphSwitcher = stats.findViewById(R.id.scoreHistoryGraphSwitcher);
        // One game gives no line to draw, so the switcher shows the placeholder child instead of
        // the chart.
        assertEquals(R.id.scoreHistoryPlaceholder, graphSwitcher.getCurrentView().getId());
        // The label becomes the last score rather than an average, and the value is that one
        // game's score.
        assertEquals(stats.getString(R.string.last_score), text(stats, R.id.averageScoreLabel));
        assertEquals("137", text(stats, R.id.averageScoreValue));
    }

    @Test
    public void noGamesShowsTheEmptyCalloutWhichOpensTheDemoScreen() {
        // Sam has chosen a centre, but not bowled yet
        server.setDefaultCenter("sam.newcomer@example.com", "site-lakeside");
        // A centre is set first so that the only thing missing is games, which isolates the
        // empty-callout case.
        MyScoresActivity myScores = openMyScores("sam.newcomer@example.com");

        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(myScores.findViewById(R.id.scoreHeaderEmpty).isShown());
        List<String> shown = texts(myScores);
        assertTrue(shown.toString(), shown.contains(myScores.getString(R.string.bowl_a_game_to_see_stats))
                && shown.contains(myScores.getString(R.string.games_empty_list_heading)));
        // In the empty state the callout shows the my_stats text, and clicking it must start the
        // demo screen rather than the stats.
        click(myScores, myScores.getString(R.string.my_stats));

        follow(ScoreStatsDemoActivity.class);
    }
}

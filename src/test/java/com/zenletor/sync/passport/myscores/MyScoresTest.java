/*
 * Covers My Scores and the screens it opens, using the server's games for Pat: the summary
 * figures, recent scores and leaderboard, the offline summary, the game history with its
 * match-type filter, and a game's score sheet with its share intent. openMyScores and click are
 * package-visible so LeaderboardTest reuses them. row() reads a score-sheet row as one list of
 * name, per-frame running totals and total, so whole rows compare at once.
 */
package com.zenletor.sync.passport.myscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.dashboard.MyScoresViewModel;
import com.zenletor.sync.passport.data.Resource;
import com.zenletor.sync.passport.mygame.MyGameActivity;
import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** My Scores for a member: summary, recent games and leaderboard; game history by type; score sheet and share. */
@Config(qualifiers = "h2000dp") // a screen tall enough to show every game and the leaderboard
public class MyScoresTest extends AppTest {

    /** The member's My Scores, opened from the drawer, once its summary has loaded and the list shows its cards. */
    static MyScoresActivity openMyScores(String email) {
        // The screen is reached from the dashboard's drawer, the way a member opens it.
        fromDrawer(dashboardOf(email), R.id.nav_my_scores);
        MyScoresActivity myScores = follow(MyScoresActivity.class);
        // the empty header shows until the summary comes, so the screen's own summary tells when it has
        MyScoresViewModel model = ViewModelProviders.of(myScores).get(MyScoresViewModel.class);
        RecyclerView list = myScores.findViewById(R.id.scoreItemsList);
        // Besides a Success summary, the list must have no pending adapter updates, no layout
        // request and no animation, so the cards read afterwards are final.
        waitUntil("the summary", () -> model.getScoreSummary().getValue() instanceof Resource.Success
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested() && !list.isAnimating());
        return myScores;
    }

    /** Clicks the list row (or its nearest clickable parent) that shows this text. */
    static void click(Activity screen, String text) {
        // Rows often take clicks on a parent layout rather than on the text view, so the loop
        // climbs parents until one has a click listener.
        View row = find(screen.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /** My Scores, then My Games: Pat's game history, once it shows the ten-pin games. */
    private static GameHistoryActivity openHistory() {
        MyScoresActivity myScores = openMyScores("pat.member@example.com");
        click(myScores, myScores.getString(R.string.section_title_my_games));
        GameHistoryActivity history = follow(GameHistoryActivity.class);
        // 255 is a ten-pin game, so its presence shows the default ten-pin list has loaded.
        waitUntil("the ten-pin games", () -> texts(history).contains("255"));
        return history;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The score sheet's rows: each player's name, the ten frames' running totals and the game's total. */
    private static List<String> row(TableRow row) {
        List<String> cells = new ArrayList<>();
        cells.add(((TextView) row.findViewById(R.id.playerName)).getText().toString());
        // Child 0 is the name cell and the last child the total, so with twelve children the loop
        // reads children 1 to 10, the ten frames.
        for (int i = 1; i < row.getChildCount() - 1; i++) {
            cells.add(((TextView) row.getChildAt(i).findViewById(R.id.frameScoreCell)).getText().toString());
        }
        cells.add(((TextView) row.findViewById(R.id.totalScore)).getText().toString());
        return cells;
    }

    @Test
    public void aMemberSeesTheSummaryRecentGamesAndLeaderboard() {
        MyScoresActivity myScores = openMyScores("pat.member@example.com");

        // seven finished games, the last one 168; 1,192 pins in all
        assertEquals("168", text(myScores, R.id.lastScoreValue));
        // The seven recent scores below, 203+168+255+135+121+172+138, add up to this 1192.
        assertEquals("7", text(myScores, R.id.statsGamesCount));
        assertEquals("1192", text(myScores, R.id.statsPinsCount));
        waitUntil("the leaderboard", () -> texts(myScores).contains("Casey"));
        List<String> shown = texts(myScores);
        assertTrue(shown.toString(), shown.contains(myScores.getString(R.string.nice_score)));
        // 121 is the EZ Bowling game; the rest are ten-pin.
        for (String score : new String[] {"203", "168", "255", "135", "121", "172", "138"}) {
            assertTrue(score + " in " + shown, shown.contains(score));
        }
        // this week at Lakeside, ten-pin: each bowler's best game, highest first
        List<String> board = texts(myScores).subList(shown.indexOf(myScores.getString(R.string.section_title_leaderboard)),
                shown.size());
        // Positions are taken within the leaderboard part only: Pat's 255 before Casey, and
        // Casey's 161 before Morgan.
        assertTrue(board.toString(), board.indexOf("255") < board.indexOf("Casey") && board.indexOf("161") < board.indexOf("Morgan"));
    }

    @Test
    public void offlineTheSummaryShowsNoGamesYet() {
        DashboardActivity dashboard = dashboardOf("pat.member@example.com");
        // With no active network the device looks offline before My Scores opens.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        fromDrawer(dashboard, R.id.nav_my_scores);
        MyScoresActivity myScores = follow(MyScoresActivity.class);
        MyScoresViewModel model = ViewModelProviders.of(myScores).get(MyScoresViewModel.class);
        // Any value other than Loading ends the wait, so a failure would also stop it and then
        // fail the Success check below.
        waitUntil("the summary", () -> model.getScoreSummary().getValue() != null
                && !(model.getScoreSummary().getValue() instanceof Resource.Loading));

        Resource<ScoreSummary> summary = model.getScoreSummary().getValue();
        assertTrue(summary.toString(), summary instanceof Resource.Success);
        // Offline still gives Success with zero games, which is why the empty header shows.
        assertEquals(0, ((Resource.Success<ScoreSummary>) summary).getData().getSummaryScoresCount());
        assertEquals(View.VISIBLE, myScores.findViewById(R.id.scoreHeaderEmpty).getVisibility());
    }

    @Test
    public void myGamesOpensTheHistoryFilteredByMatchType() {
        GameHistoryActivity history = openHistory();
        List<String> tenPin = texts(history);
        for (String score : new String[] {"203", "168", "255", "135", "172", "138"}) {
            assertTrue(score + " in " + tenPin, tenPin.contains(score));
        }
        // 121 is the EZ Bowling game, so it must not appear under ten-pin.
        assertFalse(tenPin.contains("121"));

        filter(history, R.id.gameFilter, 1); // EZBowling
        waitUntil("the EZ Bowling game", () -> texts(history).contains("121"));
        assertFalse(texts(history).contains("255"));

        filter(history, R.id.gameFilter, 2); // AngryBirds: none
        waitUntil("the empty list", () -> texts(history).contains(history.getString(R.string.games_empty_list_heading)));
    }

    @Test
    public void theFilteredHistoryKeepsItsTypeWhenOtherGamesArrive() {
        GameHistoryActivity history = openHistory();
        // Loading still under way is let settle before the filter switches to EZ Bowling.
        quiet();
        filter(history, R.id.gameFilter, 1); // EZBowling
        waitUntil("the EZ Bowling game", () -> texts(history).contains("121"));

        // a ten-pin game joined meanwhile brings its games into the app's store
        MyGameActivity myGame = launch(MyGameActivity.class);
        ((EditText) myGame.findViewById(R.id.gameCodeInput)).setText("LANE7");
        // Joining LANE7 adds a ten-pin game to the app's store; the filtered history must still
        // show only EZ Bowling afterwards.
        myGame.findViewById(R.id.joinGameButton).performClick();
        waitUntil("the joined game", () -> texts(myGame).contains("Chris"));
        // Lets any update caused by the join reach the history screen before it is checked.
        quiet();

        assertTrue(texts(history).contains("121"));
        assertFalse(texts(history).contains("255"));
    }

    @Test
    public void aGameOpensItsScoreSheetAndShareOffersItAsAPicture() throws Exception {
        MyScoresActivity myScores = openMyScores("pat.member@example.com");

        // 255 is Pat's best ten-pin game, whose score sheet opens.
        click(myScores, "255");
        ScoreSheetActivity sheet = follow(ScoreSheetActivity.class);

        TableLayout table = sheet.findViewById(R.id.scoresheetTable);
        // Three rows: the header and one each for Pat and Casey.
        waitUntil("the score sheet", () -> table.getChildCount() == 3);
        TableRow header = (TableRow) table.getChildAt(0);
        // Twelve header cells: the players label, ten frames and the total, so child 10 is frame
        // 10.
        assertEquals(12, header.getChildCount());
        assertEquals(sheet.getString(R.string.scoresheet_header_label_players),
                ((TextView) header.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals("10", ((TextView) header.getChildAt(10).findViewById(R.id.textView)).getText().toString());
        // X X X 9/ X X 8/ X X XX8 and X 9/ 8- X 7/ 9- X 81 9/ X9-
        List<List<String>> rows = List.of(row((TableRow) table.getChildAt(1)), row((TableRow) table.getChildAt(2)));
        // Each cell is a running total, e.g. Pat's first frame X X X counts 30 and the second, X X
        // 9, adds 29 to give 59; the last entry repeats the game total 255.
        assertTrue(rows.toString(), rows.contains(
                List.of("Pat", "30", "59", "79", "99", "127", "147", "167", "197", "227", "255", "255")));
        assertTrue(rows.toString(), rows.contains(
                List.of("Casey", "20", "38", "46", "66", "85", "94", "113", "122", "142", "161", "161")));
        // Which table row holds Pat is not fixed, so it is taken from the parsed rows.
        TableRow pat = (TableRow) table.getChildAt(rows.get(0).get(0).equals("Pat") ? 1 : 2);
        // Frame 1 shows a strike X, frame 4's second ball a spare /, and frame 10's third ball the
        // 8.
        assertEquals("X", ((TextView) pat.getChildAt(1).findViewById(R.id.ball1Cell)).getText().toString());
        assertEquals("/", ((TextView) pat.getChildAt(4).findViewById(R.id.ball2Cell)).getText().toString());
        assertEquals("8", ((TextView) pat.getChildAt(10).findViewById(R.id.ball3Cell)).getText().toString());

        ((Toolbar) sheet.findViewById(R.id.shareToolbar)).getMenu().performIdentifierAction(R.id.share_score, 0);

        // Sharing starts a chooser wrapping an ACTION_SEND intent whose stream is the picture's
        // content URI.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I bowled a 255 at "));
        // the file the provider serves under that address
        File file = new File(new File(app().getCacheDir(), "images"), picture.getLastPathSegment());
        byte[] png = Files.readAllBytes(file.toPath());
        // A PNG file's bytes 1 to 3 are the ASCII letters PNG, right after the first signature
        // byte.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
    }
}

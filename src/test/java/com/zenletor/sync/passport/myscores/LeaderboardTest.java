/*
 * Checks the leaderboard reached from My Scores: the weekly ten-pin board for Pat's centre, its
 * change when the period filter switches to monthly, and the empty view when the chosen match type
 * has no games. openLeaderboard reuses MyScoresTest's opener and click, and topScores turns the
 * rows into name-and-score strings so a whole board compares with one equals. The tall h2000dp
 * screen keeps every row laid out, as in MyScoresTest.
 */
package com.zenletor.sync.passport.myscores;

import static com.zenletor.sync.passport.myscores.MyScoresTest.click;
import static com.zenletor.sync.passport.myscores.MyScoresTest.openMyScores;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The leaderboard at my centre, by period and match type, from the server's figures. */
@Config(qualifiers = "h2000dp")
public class LeaderboardTest extends AppTest {


    /** The leaderboard, opened from My Scores, once it shows its first scores. */
    private static LeaderboardActivity openLeaderboard() {
        MyScoresActivity myScores = openMyScores("pat.member@example.com");
        // Casey appearing means My Scores' leaderboard card has loaded, so the title to click is
        // there.
        waitUntil("My Scores' leaderboard card", () -> texts(myScores).contains("Casey"));
        click(myScores, myScores.getString(R.string.section_title_leaderboard));
        LeaderboardActivity board = follow(LeaderboardActivity.class);
        waitUntil("this week's scores", () -> !topScores(board).isEmpty());
        return board;
    }

    /** The top scores as shown: "name score" per row. */
    private static List<String> topScores(LeaderboardActivity board) {
        // Only rows under leaderboardTopScores are read; the member's own position sits in the
        // separate leaderboardMyPosition view.
        ViewGroup entries = board.findViewById(R.id.leaderboardTopScores).findViewById(R.id.leaderboardEntries);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < entries.getChildCount(); i++) {
            View row = entries.getChildAt(i);
            // Name and score are joined with one space, e.g. Pat and 255 give Pat 255.
            rows.add(((TextView) row.findViewById(R.id.cardTitle)).getText() + " "
                    + ((TextView) row.findViewById(R.id.cardStatValue)).getText());
        }
        return rows;
    }

    @Test
    public void theBoardFollowsPeriodAndMatchType() {
        LeaderboardActivity board = openLeaderboard();

        // this week at Lakeside, ten-pin: each bowler's best game
        waitUntil("this week's scores", () -> topScores(board).equals(List.of("Pat 255", "Casey 161", "Morgan 160", "Dana 130")));
        assertEquals("Lakeside Lanes", ((TextView) board.findViewById(R.id.centerName)).getText().toString());
        View mine = board.findViewById(R.id.leaderboardMyPosition);
        assertTrue(mine.isShown());
        // Pat's own row shows his best game this week, the same 255 that leads the board.
        assertEquals("255", ((TextView) mine.findViewById(R.id.cardStatValue)).getText().toString());

        filter(board, R.id.filterTimePeriod, 1); // Monthly
        // The monthly period adds Morgan's 199, which moves Morgan above Casey's 161.
        waitUntil("this month's scores", () -> topScores(board).equals(List.of("Pat 255", "Morgan 199", "Casey 161", "Dana 130")));
    }

    @Test
    public void noScoresShowTheEmptyView() {
        LeaderboardActivity board = openLeaderboard();

        filter(board, R.id.filterMatchType, 2); // AngryBirds: none bowled

        waitUntil("the empty view", () -> board.findViewById(R.id.emptyView).isShown());
        assertTrue(texts(board).contains(board.getString(R.string.leaderboard_empty_list_heading)));
        assertTrue(topScores(board).isEmpty());
        // With no scores the member's own position is hidden as well.
        assertFalse(board.findViewById(R.id.leaderboardMyPosition).isShown());
    }
}

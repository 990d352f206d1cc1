/*
 * These tests drive one screen at a time and read its counter straight from the shared
 * preferences. When a counter reaches its threshold, the test checks that it went back to 0 and
 * that the screen's review service asked Play. The failed-join test checks that a refused join
 * leaves the counter alone. assertPlayRefused waits on Robolectric's captured PlayCore log lines,
 * because the review request answers asynchronously.
 */
package com.zenletor.sync.passport.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.barcode.BarcodeActivity;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.mygame.MyGameActivity;
import com.zenletor.sync.passport.waitlists.JoinWaitlistActivity;
import com.zenletor.sync.passport.waitlists.JoinWaitlistViewModel;
import com.zenletor.sync.passport.waitlists.WaitlistJoinedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The tenth home visit, the second waitlist join, the second game join and the fifth member-code view ask
 * Play's review manager for a review. Play is not installed here: its review request fails, the app keeps no
 * ReviewInfo, and so no review screen opens.
 */
public class ReviewPromptsTest extends AppTest {

    @Test
    public void theTenthHomeVisitAsksForAReview() {
        signIn();
        ActivityController<DashboardActivity> home = Robolectric.buildActivity(DashboardActivity.class).setup();
        // setup() already counts as the first visit, so eight pause/resume cycles (visits 2 to 9)
        // bring the counter to 9.
        for (int visit = 2; visit <= 9; visit++) home.pause().resume();
        assertEquals(9, count("timesVisitedHomeScreen"));

        // The tenth resume reaches the threshold, so the counter resets to 0 and the review
        // request is made.
        home.pause().resume();

        assertEquals(0, count("timesVisitedHomeScreen"));
        assertPlayRefused(home.get(), home.get().reviewRequestService);
    }

    @Test
    public void theFifthMemberCodeViewAsksForAReview() {
        DashboardActivity home = dashboardOf("pat.member@example.com");
        BarcodeActivity code = null;
        for (int view = 1; view <= 5; view++) {
            // Each round opens the member code from the home toolbar menu, and follow returns the
            // barcode screen that this started.
            home.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.menu_member_identifier, 0);
            code = follow(BarcodeActivity.class);
            // view % 5 traces the counter: 1, 2, 3 and 4, then 0 on the fifth view, when it resets
            // as the request goes out.
            assertEquals(view % 5, count("timesViewedMemberCode"));
        }
        // Only the barcode screen opened by the fifth view is checked for the request.
        assertPlayRefused(code, code.reviewRequestService);
    }

    @Test
    public void theSecondGameJoinAsksForAReview() {
        signIn();
        MyGameActivity game = launch(MyGameActivity.class);

        joinGame(game, "LANE7");
        assertEquals(1, count("timesJoinedGame"));
        // The first game must be left before the second join: while the section is still visible,
        // joinGame would return at once without waiting for BUMP3.
        game.findViewById(R.id.leaveGameButton).performClick();
        waitUntil("the game to be left", () -> game.findViewById(R.id.currentGameSection).getVisibility() != View.VISIBLE);
        joinGame(game, "BUMP3");

        assertEquals(0, count("timesJoinedGame"));
        assertPlayRefused(game, game.reviewRequestService);
    }

    @Test
    public void aFailedGameJoinIsNotCounted() {
        signIn();
        MyGameActivity game = launch(MyGameActivity.class);

        quiet();
        // The join steps are written out here because this path waits for the failure toast rather
        // than the game section.
        game.<EditText>findViewById(R.id.gameCodeInput).setText("NOPE9");
        game.findViewById(R.id.joinGameButton).performClick();

        // NOPE9 is refused, as the join-failed toast shows, so the counter stays at 0 and the
        // following good join makes it 1.
        waitUntil("the failure toast", () -> game.getString(R.string.my_game_error_join_failed).equals(lastToast()));
        assertEquals(0, count("timesJoinedGame"));
        joinGame(game, "LANE7");
        assertEquals(1, count("timesJoinedGame"));
    }

    @Test
    public void theSecondWaitlistJoinAsksForAReview() {
        signIn();

        joinWaitlist();
        assertEquals(1, count("timesJoinedWaitlist"));
        WaitlistJoinedActivity joined = joinWaitlist();

        assertEquals(0, count("timesJoinedWaitlist"));
        // The server holds two entries for the member, so the reset to 0 followed a second join
        // that really happened.
        assertEquals(2, server.waitlistEntries("pat.member@example.com").size());
        assertPlayRefused(joined, joined.reviewRequestService);
    }

    private static void signIn() {
        storedSession("pat.member@example.com", server.signIn("pat.member@example.com", PASSWORD));
    }

    private static int count(String counter) {
        return preferences().getInt(counter, 0);
    }

    /** The review request reached Play's review manager, which failed as Play is missing; nothing opened. */
    private static void assertPlayRefused(Activity screen, ReviewRequestService reviews) {
        // A missing Play Store shows up only as this PlayCore log line, so the test polls for it;
        // the next line confirms the in-app review request itself was logged.
        waitUntil("Play's answer", () -> ShadowLog.getLogsForTag("PlayCore").stream()
                .anyMatch(log -> log.msg.contains("Play Store app is either not installed")));
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview")));
        // After the failure no ReviewInfo is kept, the screen starts no activity and it does not
        // finish.
        assertNull(reviews.getReviewInfo());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** Types the game code on My Game, once it has loaded, and joins, until the game is shown. */
    private static void joinGame(MyGameActivity game, String code) {
        quiet();
        game.<EditText>findViewById(R.id.gameCodeInput).setText(code);
        game.findViewById(R.id.joinGameButton).performClick();
        // This returns as soon as the current-game section is visible, including when it was
        // already visible before the click.
        waitUntil("the game " + code, () -> game.findViewById(R.id.currentGameSection).getVisibility() == View.VISIBLE);
    }

    /** Joins the billiards waitlist through the join steps, as the waitlists screen opens them when in range. */
    private static WaitlistJoinedActivity joinWaitlist() {
        JoinWaitlistActivity join = launch(JoinWaitlistActivity.class, new Intent(app(), JoinWaitlistActivity.class)
                .putExtra("EXTRA_WAITLIST_IDENTIFIER", "wl-lakeside-billiards")
                .putExtra("EXTRA_WAITLIST_RESOURCE_TYPE", "Other"));
        JoinWaitlistViewModel steps = new ViewModelProvider(join).get(JoinWaitlistViewModel.class);
        // The steps only appear once the view model holds the waitlist, so this wait comes before
        // any step.
        waitUntil("the waitlist", () -> steps.getAvailableWaitlist().getValue() != null);
        // The steps are walked in this order. Each one is waited for by tag before its Next button
        // is pressed, and only contact info needs fields filled.
        for (String step : new String[]{"TAG_PLAYER_COUNT", "TAG_CONFIRM_ETA", "TAG_CONTACT_INFO", "TAG_CONFIRM_JOIN"}) {
            waitUntil("the step " + step, () -> shown(join, step));
            View page = join.getSupportFragmentManager().findFragmentByTag(step).requireView();
            if (step.equals("TAG_CONTACT_INFO")) {
                // Each field is an input item holding its own EditText, so the text box is found
                // inside the item by the inputField id.
                page.findViewById(R.id.itemNameInput).<EditText>findViewById(R.id.inputField).setText("Pat Rivera");
                page.findViewById(R.id.itemEmailInput).<EditText>findViewById(R.id.inputField)
                        .setText("pat.member@example.com");
            }
            page.findViewById(R.id.itemNextButton).performClick();
        }
        return follow(WaitlistJoinedActivity.class);
    }

    private static boolean shown(JoinWaitlistActivity join, String tag) {
        Fragment fragment = join.getSupportFragmentManager().findFragmentByTag(tag);
        // A step counts as shown only when its fragment is resumed and has a view. This keeps
        // requireView, which throws on a missing view, and the clicks that follow away from a
        // fragment still being added.
        return fragment != null && fragment.isResumed() && fragment.getView() != null;
    }
}

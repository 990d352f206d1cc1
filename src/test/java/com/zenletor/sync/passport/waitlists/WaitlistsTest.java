/*
 * Tests the waitlists screen, which lists Pat's own entries (rows with a leave button) alongside
 * the centre's joinable waitlists. Rows are found by title through row() after a forced layout.
 * Location is driven through Robolectric's shadow location manager: locationOn grants the
 * permission and enables GPS, deviceAt delivers a fix a set distance north of the centre, and the
 * distance decides whether the join wizard or the unavailable screen opens. Leave confirmations
 * are answered on the latest shown AlertDialog. Further tests cover a denied permission across
 * pause and resume, a fix that never arrives, and the estimated wait.
 */
package com.zenletor.sync.passport.waitlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.sync.passport.R;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The waitlists screen lists my entries and the centre's waitlists; the distance rule; the estimated time. */
public class WaitlistsTest extends WaitlistAppTest {

    @Test
    public void theDrawersWaitlistShowsMyEntryAndLeavingItAsksFirst() {
        joinedEarlier("wl-lakeside-lanes", "Pat", 3, 1);
        WaitlistsActivity waitlists = openWaitlists();

        View entry = entry(waitlists, "Bowling lanes");
        assertEquals("3 parties ahead of you", text(entry, R.id.waitlistQueue));
        assertNotNull(available(waitlists, "Bowling lanes"));
        assertNotNull(available(waitlists, "Billiards"));
        entry.findViewById(R.id.expandCollapseToggle).performClick();
        entry.findViewById(R.id.waitlistDeleteEntryButton).performClick();
        // After No, the server still holds the one entry, checked straight away.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, server.waitlistEntries(PAT).size());
        // The same row view is used for the second press, this time answered Yes.
        entry.findViewById(R.id.waitlistDeleteEntryButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);

        // Polls until no entry row titled Bowling lanes remains; the joinable row with that title
        // stays, as checked next.
        waitUntil("the entry to leave the list", () -> row(waitlists, "Bowling lanes", true) == null);
        assertTrue(server.waitlistEntries(PAT).isEmpty());
        assertNotNull(available(waitlists, "Bowling lanes"));
    }

    @Test
    public void anOpenedEntryIsStillOpenWhenTheListShowsItAgain() {
        joinedEarlier("wl-lakeside-lanes", "Pat", 2, 1);
        // Billiards is joined with 0 lanes, unlike the lane waitlist.
        joinedEarlier("wl-lakeside-billiards", "Pat", 2, 0);
        WaitlistsActivity waitlists = openWaitlists();
        // Only waits for the lanes entry and leaves it collapsed, as the control for the expanded
        // Billiards row.
        entry(waitlists, "Bowling lanes");
        entry(waitlists, "Billiards").findViewById(R.id.expandCollapseToggle).performClick();

        RecyclerView list = waitlists.findViewById(R.id.waitlistItems);
        // on a small screen, to the end of the list and back: the rows are bound again
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        scrollTo(list, 0);

        // Rows are looked up again after scrolling, since the old views may now be bound to other
        // positions.
        View billiards = entry(waitlists, "Billiards");
        assertEquals(View.VISIBLE, billiards.findViewById(R.id.itemActions).getVisibility());
        // The expanded state follows the entry, not the reused view: Billiards stays open and
        // Bowling lanes stays closed.
        assertEquals(View.GONE, entry(waitlists, "Bowling lanes").findViewById(R.id.itemActions).getVisibility());
        // Pat leaves both again
        billiards.findViewById(R.id.waitlistDeleteEntryButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        View lanes = entry(waitlists, "Bowling lanes");
        // Billiards was already expanded, so only Bowling lanes needs the toggle before its leave
        // button.
        lanes.findViewById(R.id.expandCollapseToggle).performClick();
        lanes.findViewById(R.id.waitlistDeleteEntryButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only the server is polled, because the second leave may still be in flight.
        waitUntil("both entries to leave the list", () -> server.waitlistEntries(PAT).isEmpty());
    }

    @Test
    public void withinTheCentresDistanceAWaitlistOpensTheJoinWizard() {
        locationOn();
        WaitlistsActivity waitlists = openWaitlists();
        deviceAt(1_500); // the centre's waitlists allow 1609 m

        available(waitlists, "Bowling lanes").performClick();

        follow(JoinWaitlistActivity.class);
    }

    @Test
    public void beyondTheCentresDistanceTheUnavailableScreenSaysItIsTooFar() {
        locationOn();
        WaitlistsActivity waitlists = openWaitlists();
        // 1,700 m is past the 1609 m limit, while the 1,500 m in the test above is inside it.
        deviceAt(1_700);

        available(waitlists, "Bowling lanes").performClick();

        WaitlistUnavailableActivity unavailable = follow(WaitlistUnavailableActivity.class);
        assertEquals(unavailable.getString(R.string.waitlists_out_of_range_body), description(unavailable));
        // Done finishes the unavailable screen and returns to the waitlists screen.
        unavailable.findViewById(R.id.doneButton).performClick();
        follow(WaitlistsActivity.class);
        assertTrue(unavailable.isFinishing());
    }

    @Test
    public void withNoPositionTheUnavailableScreenSaysToTurnLocationOn() {
        WaitlistsActivity waitlists = openWaitlists(); // the device's position may not be used

        available(waitlists, "Billiards").performClick();

        WaitlistUnavailableActivity unavailable = follow(WaitlistUnavailableActivity.class);
        assertEquals(unavailable.getString(R.string.waitlists_location_off_body), description(unavailable));
    }

    @Test
    public void aDeniedLocationIsNotAskedForAgainWhenTheScreenComesBack() {
        WaitlistsActivity waitlists = openWaitlists();
        ShadowActivity shadow = shadowOf(waitlists);
        // The screen requests the permission on its own when it opens; the request is kept to
        // check by identity later.
        waitUntil("the location permission request", () -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        ActivityController<WaitlistsActivity> screen = controller(waitlists);

        screen.pause(); // the system's dialog covers the screen, and is answered with Deny
        // The Deny result is delivered directly to the activity, with the request's own code and
        // permissions.
        waitlists.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        screen.resume();
        quiet();

        // The very same request object shows that no new permission request was made after resume.
        assertSame(request, shadow.getLastRequestedPermission());
    }

    @Test
    public void whenNoFixArrivesTheUnavailableScreenSaysToTurnLocationOn() {
        // Errors that RxJava cannot deliver are sent to this handler instead of the thread's
        // uncaught handler, and the test requires none.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(e -> crashes.add(e)); // what would end the app's process
        try {
            locationOn();
            WaitlistsActivity waitlists = openWaitlists();
            LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
            waitUntil("the screen to ask for a position", () -> !shadowOf(location).getLocationUpdateListeners().isEmpty());
            // no fix within the 5 s the screen waits for one, and none known from before
            long end = System.currentTimeMillis() + 5_500;
            // Waits out 5.5 s of real time, half a second past the screen's 5 s wait, so the test
            // does not race that timeout.
            waitUntil("the wait for a fix to end", () -> System.currentTimeMillis() > end);

            available(waitlists, "Billiards").performClick();

            WaitlistUnavailableActivity unavailable = follow(WaitlistUnavailableActivity.class);
            assertEquals(unavailable.getString(R.string.waitlists_location_off_body), description(unavailable));
            // No error reached the RxJava handler while the fix timed out.
            assertEquals(List.of(), crashes);
        } finally {
            // Restores the default handler so later tests are unaffected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void theEstimatedTimeIsTheWaitPerPartyForEachPartyOnTheList() {
        // Bowling lanes: 2 parties waiting, 10 minutes each; Billiards: nobody waiting
        locationOn();
        WaitlistsActivity waitlists = openWaitlists();
        // Two parties at 10 minutes each gives 2 × 10 = 20 min; with nobody waiting the label
        // reads No wait.
        assertEquals("20 min wait", text(available(waitlists, "Bowling lanes"), R.id.waitlistEta));
        assertEquals("No wait", text(available(waitlists, "Billiards"), R.id.waitlistEta));
        deviceAt(100);
        available(waitlists, "Bowling lanes").performClick();
        JoinWaitlistActivity wizard = follow(JoinWaitlistActivity.class);
        next(wizard, R.string.label_waitlists_guests_count);
        // Taken before Next, with a second clock call afterwards, so a minute boundary crossed in
        // between still passes, for example 4:59 PM before and 5:00 PM after.
        String before = clock(20);
        next(wizard, R.string.label_waitlist_resources_lanes_count);

        step(wizard, R.string.label_waitlists_estimated_time);
        String shown = ((TextView) wizard.findViewById(R.id.itemValue)).getText().toString();
        // The shown text is passed as the failure message, so a mismatch reports what the wizard
        // wrote.
        assertTrue(shown, shown.equals(before) || shown.equals(clock(20)));
    }

    private static View entry(WaitlistsActivity waitlists, String title) {
        View[] found = new View[1];
        waitUntil("my entry in " + title, () -> (found[0] = row(waitlists, title, true)) != null);
        return found[0];
    }

    private static void answer(int button) {
        // Takes the most recently shown dialog, which is the leave confirmation just opened.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.getButton(button).performClick();
        // Waits for the dialog to close, so a later answer() does not click on a dialog that is
        // still open.
        waitUntil("the question to close", () -> !question.isShowing());
    }

    /** Scrolls the list, shown 100 pixels high, to the row at the given position. */
    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measured exactly 100 px high and laid out, so the RecyclerView binds only the rows that
        // fit and reuses the others.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
    }

    private static String description(WaitlistUnavailableActivity unavailable) {
        return ((TextView) unavailable.findViewById(R.id.headerDescription)).getText().toString();
    }

    /** The time of day in this many minutes, as the wizard writes it. */
    private static String clock(int minutes) {
        // Formats in the default zone and locale, e.g. 4:05 PM, so it can be compared directly
        // with the wizard's text.
        return DateTimeFormatter.ofPattern("h:mm a").format(ZonedDateTime.now().plusMinutes(minutes));
    }
}

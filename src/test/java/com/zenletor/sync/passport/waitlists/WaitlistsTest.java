package com.zenletor.sync.passport.waitlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenletor.sync.passport.R;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** J13: the waitlists screen lists my entries and the centre's waitlists; the distance rule; the estimated time. */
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
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, server.waitlistEntries(PAT).size());
        entry.findViewById(R.id.waitlistDeleteEntryButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);

        waitUntil("the entry to leave the list", () -> row(waitlists, "Bowling lanes", true) == null);
        assertTrue(server.waitlistEntries(PAT).isEmpty());
        assertNotNull(available(waitlists, "Bowling lanes"));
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
        deviceAt(1_700);

        available(waitlists, "Bowling lanes").performClick();

        WaitlistUnavailableActivity unavailable = follow(WaitlistUnavailableActivity.class);
        assertEquals(unavailable.getString(R.string.waitlists_out_of_range_body), description(unavailable));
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
    public void whenNoFixArrivesTheUnavailableScreenSaysToTurnLocationOn() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(e -> crashes.add(e)); // what would end the app's process
        try {
            locationOn();
            WaitlistsActivity waitlists = openWaitlists();
            LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
            waitUntil("the screen to ask for a position", () -> !shadowOf(location).getLocationUpdateListeners().isEmpty());
            // no fix within the 5 s the screen waits for one, and none known from before
            long end = System.currentTimeMillis() + 5_500;
            waitUntil("the wait for a fix to end", () -> System.currentTimeMillis() > end);

            available(waitlists, "Billiards").performClick();

            WaitlistUnavailableActivity unavailable = follow(WaitlistUnavailableActivity.class);
            assertEquals(unavailable.getString(R.string.waitlists_location_off_body), description(unavailable));
            assertEquals(List.of(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void theEstimatedTimeIsTheWaitPerPartyForEachPartyOnTheList() {
        // Bowling lanes: 2 parties waiting, 10 minutes each; Billiards: nobody waiting
        locationOn();
        WaitlistsActivity waitlists = openWaitlists();
        assertEquals("20 min wait", text(available(waitlists, "Bowling lanes"), R.id.waitlistEta));
        assertEquals("No wait", text(available(waitlists, "Billiards"), R.id.waitlistEta));
        deviceAt(100);
        available(waitlists, "Bowling lanes").performClick();
        JoinWaitlistActivity wizard = follow(JoinWaitlistActivity.class);
        next(wizard, R.string.label_waitlists_guests_count);
        String before = clock(20);
        next(wizard, R.string.label_waitlist_resources_lanes_count);

        step(wizard, R.string.label_waitlists_estimated_time);
        String shown = ((TextView) wizard.findViewById(R.id.itemValue)).getText().toString();
        assertTrue(shown, shown.equals(before) || shown.equals(clock(20)));
    }

    private static View entry(WaitlistsActivity waitlists, String title) {
        View[] found = new View[1];
        waitUntil("my entry in " + title, () -> (found[0] = row(waitlists, title, true)) != null);
        return found[0];
    }

    private static void answer(int button) {
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.getButton(button).performClick();
        waitUntil("the question to close", () -> !question.isShowing());
    }

    private static String description(WaitlistUnavailableActivity unavailable) {
        return ((TextView) unavailable.findViewById(R.id.headerDescription)).getText().toString();
    }

    /** The time of day in this many minutes, as the wizard writes it. */
    private static String clock(int minutes) {
        return DateTimeFormatter.ofPattern("h:mm a").format(ZonedDateTime.now().plusMinutes(minutes));
    }
}

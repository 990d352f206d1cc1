/*
 * Drives the join wizard step by step. Each step is reached by waiting for its heading text and
 * then pressing Next, so a test fails by timeout if a step is missing or out of order. After the
 * final Next the joined screen opens. The tests then read the new entry back as the newest in
 * Pat's server list, along with the guest forms the screen builds. A bowling waitlist has a lanes
 * step and bowling options, while billiards has neither; further tests cover the contact checks, a
 * recreated activity, and a save while the server is stopped.
 */
package com.zenletor.sync.passport.waitlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.badoualy.stepperindicator.StepperIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.widgets.ReadOnlyFormItem;
import com.zenletor.sync.passport.widgets.TextInputFormItem;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The join wizard's steps and checks, the join, and the guest options on the joined screen. */
public class JoinWaitlistTest extends WaitlistAppTest {

    @Test
    public void theWizardJoinsTheWaitlistAndTheJoinedScreenSavesTheGuestOptions() {
        JoinWaitlistActivity wizard = wizardFor("Bowling lanes");

        // Each press adds a player; two presses give the 3 guests checked on the confirmation
        // step.
        wizard.findViewById(R.id.moreButton).performClick();
        wizard.findViewById(R.id.moreButton).performClick();
        toContactStep(wizard); // 3 players, 1 lane
        // The contact step arrives prefilled from the signed-in member's account.
        assertEquals("Pat Rivera", input(wizard, R.id.itemNameInput).getValueText().toString());
        assertEquals(PAT, input(wizard, R.id.itemEmailInput).getValueText().toString());
        ((CheckBox) wizard.findViewById(R.id.itemReceiveOffersInput)).setChecked(true);
        next(wizard, R.string.waitlist_contact_info_heading);
        step(wizard, R.string.waitlist_confirmation_heading);
        assertEquals("Pat Rivera", ((ReadOnlyFormItem) wizard.findViewById(R.id.confirmItemName)).getValueText().toString());
        assertTrue(texts(wizard).contains("3 guests"));
        assertTrue(texts(wizard).contains("1 lane"));
        // Next on the confirmation step sends the join, after which the joined screen opens.
        wizard.findViewById(R.id.itemNextButton).performClick();

        WaitlistJoinedActivity joined = follow(WaitlistJoinedActivity.class);
        Map<String, Object> joinedEntry = newestEntry();
        assertEquals("wl-lakeside-lanes", joinedEntry.get("waitListIdentifier"));
        // The server's map holds boxed numbers of no fixed type, so both counts are read through
        // Number.
        assertEquals(3, ((Number) joinedEntry.get("guestCount")).intValue());
        assertEquals(1, ((Number) joinedEntry.get("resourceCount")).intValue());
        String entry = (String) joinedEntry.get("waitListEntryIdentifier");
        assertTrue(server.receivesOffers(entry));
        LinearLayout guests = joined.findViewById(R.id.optionsList);
        // Three guest forms plus one other child.
        waitUntil("a form per guest", () -> guests.getChildCount() == 3 + 1);
        // Child 1 is the second guest's form, and it is read back at index 1 of the server's guest
        // list below.
        View second = guests.getChildAt(1);
        ((TextInputFormItem) second.findViewById(R.id.playerName)).setValueText("Robin");
        ((TextInputFormItem) second.findViewById(R.id.playerNotes)).setValueText("left-handed");
        ((TextInputFormItem) second.findViewById(R.id.shoeSize)).setValueText("9");
        ((TextInputFormItem) second.findViewById(R.id.ballWeight)).setValueText("10");
        ((CheckBox) second.findViewById(R.id.needsBumpers)).setChecked(true);
        joined.findViewById(R.id.confirmOptionsButton).performClick();

        // Polled on the name because the options update is asynchronous.
        waitUntil("the options to reach the server", () -> "Robin".equals(server.guestList(entry).get(1).get("name")));
        Map<String, Object> robin = server.guestList(entry).get(1);
        assertEquals("left-handed", robin.get("notes"));
        assertEquals("9", robin.get("shoeSize"));
        assertEquals("10", robin.get("ballWeight"));
        assertEquals(true, robin.get("hasBumpers"));
        waitUntil("the saved message", () -> texts(joined).contains(joined.getString(R.string.flash_message_updates_saved)));
    }

    @Test
    public void aWaitlistThatIsNotBowlingAsksForNoLanesAndNoBowlingOptions() {
        JoinWaitlistActivity wizard = wizardFor("Billiards"); // nobody waiting

        next(wizard, R.string.label_waitlists_guests_count);
        step(wizard, R.string.label_waitlists_estimated_time);
        // Checked while the time step shows, straight after the guests step; a lanes step in
        // between would already have failed the wait above.
        assertFalse(texts(wizard).contains(wizard.getString(R.string.label_waitlist_resources_lanes_count)));
        next(wizard, R.string.label_waitlists_estimated_time);
        next(wizard, R.string.waitlist_contact_info_heading);
        step(wizard, R.string.waitlist_confirmation_heading);
        assertEquals(View.GONE, wizard.findViewById(R.id.confirmResourceCount).getVisibility());
        wizard.findViewById(R.id.itemNextButton).performClick();

        WaitlistJoinedActivity joined = follow(WaitlistJoinedActivity.class);
        assertEquals("wl-lakeside-billiards", newestEntry().get("waitListIdentifier"));
        // The default party of one gives one guest form plus one other child, matching the 3 + 1
        // of the bowling case.
        waitUntil("the guest list", () -> ((LinearLayout) joined.findViewById(R.id.optionsList)).getChildCount() == 2);
        // A waitlist that is not bowling hides the options section entirely.
        assertEquals(View.GONE, joined.findViewById(R.id.optionsSection).getVisibility());
    }

    @Test
    public void theContactStepNeedsANameAndAWellFormedEmail() {
        JoinWaitlistActivity wizard = wizardFor("Bowling lanes");
        toContactStep(wizard);

        // A name of only a space counts as missing, the same as an empty one.
        input(wizard, R.id.itemNameInput).setValueText(" ");
        input(wizard, R.id.itemEmailInput).setValueText("");
        next(wizard, R.string.waitlist_contact_info_heading);
        assertEquals(wizard.getString(R.string.name_required), error(wizard, R.id.itemNameInput));
        assertEquals(wizard.getString(R.string.error_required_email), error(wizard, R.id.itemEmailInput));

        input(wizard, R.id.itemNameInput).setValueText("Pat");
        // The address has an at sign but no dot after it, so it is present but malformed.
        input(wizard, R.id.itemEmailInput).setValueText("pat.member@example");
        next(wizard, R.string.waitlist_contact_info_heading);
        // Each field's error is cleared or replaced on its own: the name error goes to null while
        // the email error changes text.
        assertNull(error(wizard, R.id.itemNameInput));
        assertEquals(wizard.getString(R.string.error_invalid_email), error(wizard, R.id.itemEmailInput));

        input(wizard, R.id.itemEmailInput).setValueText("pat@example.com");
        next(wizard, R.string.waitlist_contact_info_heading);
        step(wizard, R.string.waitlist_confirmation_heading);
        assertEquals("Pat", ((ReadOnlyFormItem) wizard.findViewById(R.id.confirmItemName)).getValueText().toString());
    }

    @Test
    public void turningTheDeviceKeepsTheWizardAtItsStep() {
        JoinWaitlistActivity wizard = wizardFor("Bowling lanes");
        toContactStep(wizard);

        // recreate() destroys the activity and creates it again, as on rotation, and get() returns
        // the new instance; the old wizard reference is not used afterwards.
        JoinWaitlistActivity turned = controller(wizard).recreate().get();

        step(turned, R.string.waitlist_contact_info_heading);
        // The guests step's label is absent, so the wizard did not restart from its first step.
        assertFalse(texts(turned).contains(turned.getString(R.string.label_waitlists_guests_count)));
        // Steps are counted from 0 (guests 0, lanes 1, time 2), so the contact step is 3.
        assertEquals(3, ((StepperIndicator) turned.findViewById(R.id.joinWaitlistStepIndicator)).getCurrentStep());
        next(turned, R.string.waitlist_contact_info_heading);
        step(turned, R.string.waitlist_confirmation_heading);
        // The prefilled name survived the recreation.
        assertEquals("Pat Rivera", ((ReadOnlyFormItem) turned.findViewById(R.id.confirmItemName)).getValueText().toString());
    }

    @Test
    public void aFailedSaveOffersRetry() {
        JoinWaitlistActivity wizard = wizardFor("Bowling lanes");
        toContactStep(wizard);
        // Defaults are accepted through to the join, so the entry has a single guest.
        next(wizard, R.string.waitlist_contact_info_heading);
        next(wizard, R.string.waitlist_confirmation_heading);
        WaitlistJoinedActivity joined = follow(WaitlistJoinedActivity.class);
        LinearLayout guests = joined.findViewById(R.id.optionsList);
        waitUntil("the guest form", () -> guests.getChildCount() == 2);

        // Stopping the shared server makes the options update fail; the finally block restarts it
        // so later tests still have a server.
        server.stop();
        try {
            joined.findViewById(R.id.confirmOptionsButton).performClick();

            waitUntil("the failure message", () -> texts(joined).contains(joined.getString(R.string.waitlist_error_update_failed)));
            // A retry action is shown alongside the failure message.
            assertTrue(texts(joined).contains(joined.getString(R.string.retry)));
        } finally {
            startServer();
        }
    }

    /** Through the party's steps (players, lanes, time) as they stand, to the contact step. */
    private static void toContactStep(JoinWaitlistActivity wizard) {
        // next() waits for each heading before pressing, so asynchronous loads can finish between
        // steps; the lanes step here makes this helper fit only bowling waitlists.
        next(wizard, R.string.label_waitlists_guests_count);
        next(wizard, R.string.label_waitlist_resources_lanes_count);
        next(wizard, R.string.label_waitlists_estimated_time);
        step(wizard, R.string.waitlist_contact_info_heading);
    }

    private static Map<String, Object> newestEntry() {
        List<Map<String, Object>> entries = server.waitlistEntries(PAT);
        return entries.get(entries.size() - 1);
    }

    private static String error(JoinWaitlistActivity wizard, int id) {
        // getError() gives null when no error is set, which is what the assertNull case relies on.
        CharSequence error = ((TextInputLayout) input(wizard, id).findViewById(R.id.inputLayout)).getError();
        return error == null ? null : error.toString();
    }
}

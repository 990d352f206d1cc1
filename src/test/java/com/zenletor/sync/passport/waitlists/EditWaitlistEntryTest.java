/*
 * Each test seeds an entry for Pat on the server, opens the waitlists screen, expands that entry's
 * row and opens its edit screen. It then waits for the guest form to fill before touching any
 * field. Save is checked against the server's guest list for the entry, polled because the update
 * is asynchronous. Cancel is checked by the screen finishing and by the server keeping the old
 * name.
 */
package com.zenletor.sync.passport.waitlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.widgets.ReadOnlyFormItem;
import com.zenletor.sync.passport.widgets.TextInputFormItem;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The edit action on my entry opens the party's guest form filled from the server; Save stores it, Cancel leaves it. */
public class EditWaitlistEntryTest extends WaitlistAppTest {

    @Test
    public void saveChangesStoresTheGuestOptions() {
        String entry = joinedEarlierAs("Pat");
        EditWaitlistEntryActivity edit = editEntry("Pat");
        LinearLayout form = edit.findViewById(R.id.formItems);
        // formItems has two children besides the guest forms (see editEntry). Child 1 is the first
        // guest, filled with the party name and the member's email, and child 2 is the second.
        View pat = form.getChildAt(1);
        assertEquals("Pat", field(pat, R.id.playerName).getValueText().toString());
        assertEquals(PAT, field(pat, R.id.playerEmail).getValueText().toString());
        assertEquals(View.VISIBLE, field(pat, R.id.shoeSize).getVisibility());

        field(pat, R.id.playerNotes).setValueText("birthday");
        field(pat, R.id.shoeSize).setValueText("8");
        ((CheckBox) form.getChildAt(2).findViewById(R.id.needsBumpers)).setChecked(true);
        edit.findViewById(R.id.saveChangesButton).performClick();

        // Polled because the save is asynchronous. Server guest index 0 is form child 1, and index
        // 1 is child 2, whose bumpers box was checked.
        waitUntil("the changes to reach the server", () -> "birthday".equals(server.guestList(entry).get(0).get("notes")));
        List<Map<String, Object>> guests = server.guestList(entry);
        assertEquals("8", guests.get(0).get("shoeSize"));
        assertEquals(true, guests.get(1).get("hasBumpers"));
        waitUntil("the saved message", () -> texts(edit).contains(edit.getString(R.string.flash_message_updates_saved)));
    }

    @Test
    public void cancelLeavesTheGuestOptions() {
        String entry = joinedEarlierAs("Sky");
        EditWaitlistEntryActivity edit = editEntry("Sky");
        View sky = ((LinearLayout) edit.findViewById(R.id.formItems)).getChildAt(1);

        field(sky, R.id.playerName).setValueText("Skylar");
        edit.findViewById(R.id.cancelChangesButton).performClick();

        // Checked right after the click with no wait, so Cancel must finish the screen
        // synchronously; the server's name for the guest is then still the original.
        assertTrue(edit.isFinishing());
        assertEquals("Sky", server.guestList(entry).get(0).get("name"));
    }

    /** Pat's party of two, for one lane at Lakeside's bowling waitlist; its entry identifier. */
    private static String joinedEarlierAs(String name) {
        joinedEarlier("wl-lakeside-lanes", name, 2, 1);
        List<Map<String, Object>> entries = server.waitlistEntries(PAT);
        // The last entry in Pat's list on the server is taken as the one just joined.
        return (String) entries.get(entries.size() - 1).get("waitListEntryIdentifier");
    }

    /** Edit options on my entry for this party, once its guest form is filled. */
    private static EditWaitlistEntryActivity editEntry(String party) {
        WaitlistsActivity waitlists = openWaitlists();
        View[] entry = new View[1];
        // The one-element array lets the lambda hand the found row out of waitUntil; the
        // assignment runs on every poll, so the row from the successful poll is the one kept.
        waitUntil("my entry for " + party, () -> (entry[0] = entryOf(waitlists, party)) != null);
        // The row is expanded first; the edit button is pressed on the expanded row.
        entry[0].findViewById(R.id.expandCollapseToggle).performClick();
        entry[0].findViewById(R.id.waitlistEditOptionsButton).performClick();
        EditWaitlistEntryActivity edit = follow(EditWaitlistEntryActivity.class);
        LinearLayout form = edit.findViewById(R.id.formItems);
        // A party of two gives two guest forms plus two other children, four in all. The enabled
        // Save button is also awaited before any field is changed.
        waitUntil("a form per guest", () -> form.getChildCount() == 2 + 2 && edit.findViewById(R.id.saveChangesButton).isEnabled());
        return edit;
    }

    private static View entryOf(WaitlistsActivity waitlists, String party) {
        // The result is discarded; the call is made only for the measure and layout it performs,
        // so the list has children to search below.
        row(waitlists, "", true); // lays the list out
        RecyclerView list = waitlists.findViewById(R.id.waitlistItems);
        for (int i = 0; i < list.getChildCount(); i++) {
            ReadOnlyFormItem name = list.getChildAt(i).findViewById(R.id.guestName);
            // Matches on the guest name shown in the row, not the waitlist title, so entries are
            // told apart by party.
            if (name != null && party.contentEquals(name.getValueText())) return list.getChildAt(i);
        }
        return null;
    }

    private static TextInputFormItem field(View guest, int id) {
        return guest.findViewById(id);
    }
}

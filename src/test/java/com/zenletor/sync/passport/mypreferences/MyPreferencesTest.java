/*
 * Tests the preferences screen: it shows a member's stored profile, stores edits on Save or when
 * the screen is left, reports a save the server refuses, and links its switches so opt-in needs
 * notifications and the interests need opt-in. open signs the member in, builds the activity
 * through a controller so a test can drive its lifecycle, and waits until interest rows appear.
 * The profileInterests container's first two children are not interest rows, so both the wait and
 * interests skip them. Stored values are read back through server.profile, and interested searches
 * its interests list by name.
 */
package com.zenletor.sync.passport.mypreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** My Preferences loads the profile from myAccount/myProfileGet and stores it with myAccount/myProfilePost. */
public class MyPreferencesTest extends AppTest {

    private static ActivityController<MyPreferencesActivity> open(String email) {
        storedSession(email, server.signIn(email, PASSWORD));
        ActivityController<MyPreferencesActivity> controller = Robolectric.buildActivity(MyPreferencesActivity.class,
                new Intent(app(), MyPreferencesActivity.class)).setup();
        MyPreferencesActivity preferences = controller.get();
        // More than two children means at least one interest row exists beyond the first two,
        // which marks the profile as loaded.
        waitUntil("the profile", () -> ((ViewGroup) preferences.findViewById(R.id.profileInterests)).getChildCount() > 2);
        return controller;
    }

    private static EditText field(MyPreferencesActivity preferences, int item) {
        // Each form item holds its own inputField, so the lookup starts from the item's id.
        return preferences.findViewById(item).findViewById(R.id.inputField);
    }

    private static List<CheckBox> interests(MyPreferencesActivity preferences) {
        ViewGroup list = preferences.findViewById(R.id.profileInterests);
        List<CheckBox> boxes = new ArrayList<>();
        // Starting at child 2 makes index 0 the first interest, Leagues for Pat.
        for (int i = 2; i < list.getChildCount(); i++) boxes.add(list.getChildAt(i).findViewById(R.id.checkboxInput));
        return boxes;
    }

    private static CompoundButton view(MyPreferencesActivity preferences, int id) {
        return preferences.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static boolean interested(String email, String name) {
        for (Map<String, Object> interest : (List<Map<String, Object>>) server.profile(email).get("interests")) {
            // The first entry with this name gives its flag; a name that is not listed fails the
            // test.
            if (name.equals(interest.get("interestName"))) return (Boolean) interest.get("isInterested");
        }
        throw new AssertionError("no interest " + name);
    }

    @Test
    public void theProfileLoadsAndSaveStoresIt() {
        String pat = "pat.member@example.com";
        MyPreferencesActivity preferences = open(pat).get();

        assertEquals("Pat Rivera", field(preferences, R.id.nameInputItem).getText().toString());
        assertEquals(pat, field(preferences, R.id.emailInputItem).getText().toString());
        // The birthday shows month first: 04/12/1990 is the same date the server holds as
        // 1990-04-12T00:00:00Z.
        assertEquals("04/12/1990", ((TextView) preferences.findViewById(R.id.dateField)).getText().toString());
        assertTrue(view(preferences, R.id.notificationSwitch).isChecked());
        assertTrue(view(preferences, R.id.optInSwitch).isChecked());
        assertTrue(view(preferences, R.id.optInSwitch).isEnabled());
        List<CheckBox> interests = interests(preferences);
        assertEquals(5, interests.size());
        assertEquals("Leagues", interests.get(0).getText().toString());
        assertTrue(interests.get(0).isChecked());
        assertFalse(interests.get(1).isChecked());
        assertTrue(interests.get(2).isChecked());
        // An unticked interest is still enabled because this member has both notifications and
        // opt-in on.
        assertTrue(interests.get(1).isEnabled());

        field(preferences, R.id.nameInputItem).setText("Pat Rivers");
        interests.get(1).setChecked(true);
        interests.get(2).setChecked(false);
        preferences.findViewById(R.id.prefsSaveButton).performClick();

        waitUntil("the save", () -> texts(preferences).contains(preferences.getString(R.string.flash_message_updates_saved)));
        assertEquals("Pat Rivers", server.profile(pat).get("personName"));
        assertTrue(interested(pat, "Birthday parties"));
        assertFalse(interested(pat, "Corporate events"));
        // The birthday was not edited, so it goes back unchanged as midnight UTC.
        assertEquals("1990-04-12T00:00:00Z", server.profile(pat).get("dateBirth"));
        // The member name at the top of the screen follows the saved name.
        assertEquals("Pat Rivers", ((TextView) preferences.findViewById(R.id.prefsMemberName)).getText().toString());
    }

    @Test
    public void leavingTheScreenStoresIt() {
        String jo = "jo.single@example.com";
        ActivityController<MyPreferencesActivity> controller = open(jo);
        field(controller.get(), R.id.nameInputItem).setText("Jo Parker");

        // Leaving the screen through pause, stop and destroy, without pressing Save, must still
        // send the edit.
        controller.pause().stop().destroy();

        waitUntil("the save", () -> "Jo Parker".equals(server.profile(jo).get("personName")));
    }

    @Test
    public void aRefusedSaveShowsTheError() {
        String pat = "pat.member@example.com";
        MyPreferencesActivity preferences = open(pat).get();
        // Pat's email is changed to Jo's address, which the server refuses, so Pat's stored email
        // stays the same.
        field(preferences, R.id.emailInputItem).setText("jo.single@example.com");

        preferences.findViewById(R.id.prefsSaveButton).performClick();

        waitUntil("the error", () -> texts(preferences).contains(preferences.getString(R.string.error_preferences_not_saved)));
        assertEquals(pat, server.profile(pat).get("email"));
        // Save stays enabled after the error, so the member can try again.
        assertTrue(preferences.findViewById(R.id.prefsSaveButton).isEnabled());
    }

    @Test
    public void interestsAreEnabledOnlyWithNotificationsAndOptIn() {
        String sam = "sam.newcomer@example.com";
        MyPreferencesActivity preferences = open(sam).get();
        CompoundButton notifications = view(preferences, R.id.notificationSwitch);
        CompoundButton optIn = view(preferences, R.id.optInSwitch);

        // Sam has neither: opt-in waits for notifications, interests for opt-in
        assertFalse(notifications.isChecked());
        assertFalse(optIn.isEnabled());
        assertFalse(interests(preferences).get(0).isEnabled());
        // Sam has no birthday, so the date field is empty.
        assertEquals("", ((TextView) preferences.findViewById(R.id.dateField)).getText().toString());

        notifications.setChecked(true);
        assertTrue(optIn.isEnabled());
        assertFalse(interests(preferences).get(0).isEnabled());
        optIn.setChecked(true);
        assertTrue(interests(preferences).get(0).isEnabled());
        // Index 3 is Youth bowling in Sam's list; the tick survives the switches being turned off
        // and on again, as the last check shows.
        interests(preferences).get(3).setChecked(true);
        // Turning notifications off also clears opt-in and disables the interests again, so both
        // switches are turned back on before saving.
        notifications.setChecked(false);
        assertFalse(optIn.isChecked());
        assertFalse(interests(preferences).get(0).isEnabled());
        notifications.setChecked(true);
        optIn.setChecked(true);

        preferences.findViewById(R.id.prefsSaveButton).performClick();

        waitUntil("the save", () -> Boolean.TRUE.equals(server.profile(sam).get("isOptIn")));
        assertEquals(true, server.profile(sam).get("usePhoneNotifications"));
        assertTrue(interested(sam, "Youth bowling"));
        // the empty birthday is sent as none
        assertNull(server.profile(sam).get("dateBirth"));
    }
}

/*
 * Signs out from the dashboard drawer and checks the effects on both sides. The confirmation
 * dialog is accepted, and the test checks the server's sign-out request, the cleared token, the
 * emptied coupons table and the move to Welcome. A dashboard paused and resumed several times must
 * still start Welcome only once. A refused token must also send the dashboard to Welcome. rows
 * reads the app database directly to see the clearing.
 */
package com.zenletor.sync.passport.signin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign out from the drawer ends the session on the server and on the device and opens Welcome; a token the
 * server no longer accepts does the same to a screen through requireAuthenticatedResource.
 */
public class SignOutTest extends AppTest {

    @Test
    public void signOutFromTheDrawerClearsTheSessionAndOpensWelcome() {
        String token = server.signIn("pat.member@example.com", PASSWORD);
        storedSession("pat.member@example.com", token);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        // Waits until offers are stored, so that a later count of zero shows a real clearing
        // rather than a table that was never filled.
        waitUntil("the offers to be stored", () -> rows("coupons") > 0);

        fromDrawer(dashboard, R.id.nav_signout);
        // The dialog appears asynchronously after the drawer item is chosen.
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms the sign out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        follow(WelcomeActivity.class);
        assertTrue(dashboard.isFinishing());
        // The server's request log holds method and path strings in this form.
        assertTrue(server.requests().contains("DELETE users/signOut"));
        assertTrue(preferences().getString("USER_AUTH_TOKEN", "").isEmpty());
        waitUntil("the database to be cleared", () -> rows("coupons") == 0);
    }

    @Test
    public void aScreenResumedSeveralTimesOpensWelcomeOnceAtSignOut() {
        storedSession("pat.member@example.com", server.signIn("pat.member@example.com", PASSWORD));
        // setup takes the activity through create, start and resume.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        // the member opens other screens and comes back to the dashboard twice
        for (int i = 0; i < 2; i++) controller.pause().stop().restart().resume();
        quiet();

        fromDrawer(dashboard, R.id.nav_signout);
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        follow(WelcomeActivity.class);
        quiet();
        // Reading the next started activity removes it from Robolectric's record, so null here
        // means no second start followed Welcome.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aTokenTheServerRefusesSendsTheScreenToWelcome() {
        // The server refuses this token, which triggers the same exit as a manual sign out.
        storedSession("pat.member@example.com", "expired-token");

        DashboardActivity dashboard = launch(DashboardActivity.class);

        follow(WelcomeActivity.class);
        assertTrue(dashboard.isFinishing());
    }

    /**
     * Returns -1 when the database file does not exist yet, so both the > 0 and the == 0 waits
     * keep waiting until it is created.
     */
    private static long rows(String table) {
        if (!app().getDatabasePath("SyncPassportDatabase.db").exists()) return -1;
        SQLiteDatabase database = SQLiteDatabase.openDatabase(app().getDatabasePath("SyncPassportDatabase.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // The table name is joined into the SQL text, so callers pass only fixed names.
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            // COUNT(*) always returns exactly one row, so moving to the first row succeeds.
            return cursor.getLong(0);
        } finally {
            // The cursor is closed by try-with-resources before the database is closed here.
            database.close();
        }
    }
}

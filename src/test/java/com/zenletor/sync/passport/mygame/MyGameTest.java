/*
 * Tests joining a scoring session from My Game with a typed code, a scanned code, a denied camera
 * and a code the server rejects. Each test opens My Game from Pat's dashboard card. Robolectric
 * does not deliver activity results by itself, so the scan tests take the scanner intent from My
 * Game's started-for-result queue and pass the scanner's result code and intent back by hand.
 * playerNames reads a session's players straight from the server to check what the join changed
 * there.
 */
package com.zenletor.sync.passport.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** My Game joins a scoring session by a typed or scanned code and shows its players and scores. */
public class MyGameTest extends AppTest {

    private static MyGameActivity openMyGameFromTheDashboard() {
        dashboardOf("pat.member@example.com").findViewById(R.id.myGames).performClick();
        return follow(MyGameActivity.class);
    }

    private static List<String> playerNames(String sessionIdentifier) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> player : server.players(sessionIdentifier)) {
            // Names keep the server's order, which the first test expects to be Chris then Dana.
            names.add((String) player.get("playerNameDisplay"));
        }
        return names;
    }

    @Test
    public void aTypedCodeJoinsTheGameAndTheDashboardThenOffersIt() {
        MyGameActivity myGame = openMyGameFromTheDashboard();

        ((EditText) myGame.findViewById(R.id.gameCodeInput)).setText("lane7");
        myGame.findViewById(R.id.joinGameButton).performClick();

        waitUntil("the game's players", () -> texts(myGame).contains("Chris"));
        assertEquals(List.of("Chris", "Dana"), playerNames("sess-lakeside-live"));
        List<String> shown = texts(myGame);
        // Chris's one game so far: X 7/ 9- X 81 scores 20, 39, 48, 67, 76
        assertTrue(shown.toString(), shown.contains("Chris") && shown.contains("76"));
        assertTrue(shown.toString(), shown.contains("Dana"));

        // The game is kept: the dashboard, opened again, offers the current game instead of joining one
        DashboardActivity dashboard = launch(DashboardActivity.class);
        // The message view is looked up inside the myGames card, so it belongs to that card.
        TextView message = dashboard.findViewById(R.id.myGames).findViewById(R.id.gameItemMessage);
        waitUntil("the card to offer the game",
                () -> message.getText().toString().equals(dashboard.getString(R.string.home_item_game_message_edit)));
    }

    @Test
    public void aScannedCodeJoinsTheGame() {
        MyGameActivity myGame = openMyGameFromTheDashboard();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);

        myGame.findViewById(R.id.scanGameButton).performClick();
        // Taken from My Game's for-result queue so the request code matches when the result is
        // handed back.
        Intent scanIntent = shadowOf(myGame).getNextStartedActivityForResult().intent;
        ScanGameActivity scan = launch(ScanGameActivity.class, scanIntent);
        // what the scanner view does with a code it decoded from the camera
        scan.handleResult(new Result("BUMP3", null, null, BarcodeFormat.QR_CODE));

        // Handling a decoded code finishes the scanner at once.
        assertTrue(scan.isFinishing());
        // The scanner's result code and intent go back to My Game, which joins the scanned game.
        shadowOf(myGame).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitUntil("the scanned game's players", () -> texts(myGame).contains("Ava"));
    }

    @Test
    public void aDeniedCameraClosesTheScanner() {
        MyGameActivity myGame = openMyGameFromTheDashboard();

        myGame.findViewById(R.id.scanGameButton).performClick();
        Intent scanIntent = shadowOf(myGame).getNextStartedActivityForResult().intent;
        // Clearing the queue means the final null check sees only what the scanner starts after
        // the denial.
        shadowOf(app()).clearNextStartedActivities();
        // Built with a controller instead of launch so the test can pause and resume the scanner
        // around the permission answer.
        ActivityController<ScanGameActivity> scanner = Robolectric.buildActivity(ScanGameActivity.class, scanIntent).setup();
        ScanGameActivity scan = scanner.get();
        ShadowActivity shadow = shadowOf(scan);
        waitUntil("the camera permission request", () -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction()); // the system's dialog
        // the dialog pauses the scanner while the user answers Deny, and closing it resumes the scanner
        scanner.pause();
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        scanner.resume();

        assertTrue(scan.isFinishing());
        assertEquals(scan.getString(R.string.permission_denied_camera_join_game), lastToast());
        // After resuming, the scanner starts no second permission dialog.
        assertNull(shadowOf(app()).getNextStartedActivity()); // not asked again
    }

    @Test
    public void anUnknownCodeShowsTheJoinError() {
        MyGameActivity myGame = openMyGameFromTheDashboard();

        quiet();
        ((EditText) myGame.findViewById(R.id.gameCodeInput)).setText("NOPE9");
        myGame.findViewById(R.id.joinGameButton).performClick();

        // The failure is a toast, so the wait compares the last toast's text with the join-failed
        // string.
        waitUntil("the join error", () -> myGame.getString(R.string.my_game_error_join_failed).equals(lastToast()));
        // The join form stays on screen so another code can be tried.
        assertTrue(myGame.findViewById(R.id.joinGameForm).isShown());
    }
}

/*
 * Tests editing a player of the game Pat joins with code LANE7. The cases are a new name and email
 * with a picked photo, "this is me" filling in the member with a taken photo, a photo taken while
 * the process is restarted, an unreadable picked photo, and a player opened straight by intent.
 * editPlayer grants storage and camera permissions, joins the game from the dashboard and clicks
 * the named player's row, keeping My Game in a field so a test can later check that the game list
 * shows the save. Results are read back from the server by player identifier in the live session,
 * and photo uploads are detected by comparing request counts taken before and after Save. Some
 * tests read a player's current name from the server because an earlier test may already have
 * renamed that player.
 */
package com.zenletor.sync.passport.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.yalantis.ucrop.UCropActivity;
import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.data.model.Player;
import com.zenletor.sync.passport.myscores.MyScoresActivity;
import com.zenletor.sync.passport.widgets.TextInputFormItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/** A player of the current game is edited (name, email, "this is me", photo) and the game shows it. */
public class EditPlayerTest extends AppTest {

    /**
     * The session LANE7 joins; serverPlayer reads its players from the server.
     */
    private static final String SESSION = "sess-lakeside-live";

    /**
     * Kept after editPlayer returns so a test can check that the game list reflects the edit saved
     * on the other screen.
     */
    private MyGameActivity myGame;

    /** Pat joins LANE7 in My Game and taps one of its players. */
    private EditMatchPlayerActivity editPlayer(String name) {
        // Granted before anything opens, so the photo steps that follow do not trigger a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashboardOf("pat.member@example.com").findViewById(R.id.myGames).performClick();
        myGame = follow(MyGameActivity.class);
        ((EditText) myGame.findViewById(R.id.gameCodeInput)).setText("LANE7");
        myGame.findViewById(R.id.joinGameButton).performClick();
        waitUntil("the game's players", () -> texts(myGame).contains(name));
        // find returns the view showing the name; the loop climbs its parents to the first one
        // with a click listener, the row that opens the editor.
        View row = find(myGame.findViewById(R.id.gamePlayersList), name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        EditMatchPlayerActivity edit = follow(EditMatchPlayerActivity.class);
        // Waiting until the name field holds the player's name confirms the player has loaded
        // before the test edits it.
        waitUntil("the player", () -> name.equals(value(edit, R.id.inputItemName)));
        return edit;
    }

    private static String value(Activity screen, int item) {
        // String.valueOf turns a null value into "null", so the waits above compare strings
        // instead of throwing.
        return String.valueOf(((TextInputFormItem) screen.findViewById(item)).getValueText());
    }

    private static int photoUploads() {
        // Counts requests to the player-image endpoint; tests compare against a count taken just
        // before Save because earlier tests may already have uploaded.
        return requests("POST myScores/scoringSessionPlayerImagePost");
    }

    private static Map<String, Object> serverPlayer(String id) {
        for (Map<String, Object> player : server.players(SESSION)) {
            // Players are matched by identifier, not name, because the tests rename them; an
            // unknown identifier fails the test.
            if (id.equals(player.get("playerIdentifierBrunswick"))) return player;
        }
        throw new AssertionError("no player " + id);
    }

    @Test
    public void aNewNameEmailAndCroppedPhotoReachTheServerAndTheGame() throws IOException {
        EditMatchPlayerActivity edit = editPlayer("Chris");
        // An empty photo URL before the edit means the non-empty URL checked later was set by this
        // test's upload.
        assertEquals("", serverPlayer("p-live-chris").get("playerUrlPhoto"));

        pickPhoto(edit, R.id.uploadAvatarButton);
        type(edit, R.id.inputItemName, "Christopher");
        type(edit, R.id.inputItemEmail, "chris@example.com");
        // Taken after the photo is picked and just before Save, so the wait below needs an upload
        // that happens after this point.
        int uploadsBefore = photoUploads();
        edit.findViewById(R.id.submitButton).performClick();

        waitUntil("the saved message", () -> texts(edit).contains(edit.getString(R.string.flash_message_updates_saved)));
        assertEquals("Christopher", serverPlayer("p-live-chris").get("playerNameDisplay"));
        assertEquals("chris@example.com", serverPlayer("p-live-chris").get("playerEmail"));
        // the upload worker sends the cropped photo on its own
        waitUntil("the photo upload", () -> photoUploads() > uploadsBefore);
        assertFalse("".equals(serverPlayer("p-live-chris").get("playerUrlPhoto")));
        waitUntil("the game to show the new name", () -> texts(myGame).contains("Christopher"));
        // The old name must be gone as well, so the row was updated rather than a second row
        // added.
        assertFalse(texts(myGame).contains("Chris"));
    }

    @Test
    public void thisIsMeFillsInTheMemberAndATakenPhotoIsUploaded() throws IOException {
        EditMatchPlayerActivity edit = editPlayer("Dana");

        // Ticking the box replaces name and email with the signed-in member's, and the wait gives
        // those details time to appear.
        edit.findViewById(R.id.isMeCheckbox).performClick();
        waitUntil("the member's name", () -> "Pat Rivera".equals(value(edit, R.id.inputItemName)));
        assertEquals("pat.member@example.com", value(edit, R.id.inputItemEmail));

        takePhoto(edit, R.id.uploadAvatarButton);

        int uploadsBefore = photoUploads();
        edit.findViewById(R.id.submitButton).performClick();

        waitUntil("the saved message", () -> texts(edit).contains(edit.getString(R.string.flash_message_updates_saved)));
        assertEquals("Pat Rivera", serverPlayer("p-live-dana").get("playerNameDisplay"));
        assertEquals("pat.member@example.com", serverPlayer("p-live-dana").get("playerEmail"));
        waitUntil("the photo upload", () -> photoUploads() > uploadsBefore);
        assertFalse("".equals(serverPlayer("p-live-dana").get("playerUrlPhoto")));
        // the player is now Pat: Dana's finished game is Pat's eighth in My Scores
        MyScoresActivity myScores = launch(MyScoresActivity.class);
        TextView games = myScores.findViewById(R.id.statsGamesCount);
        waitUntil("the game in My Scores", () -> games.getText().toString().equals("8"));
    }

    @Test
    public void aPhotoTakenWhileAndroidEndedTheAppIsStillUploaded() throws IOException {
        // Read from the server because the "this is me" test may already have renamed Dana to Pat
        // Rivera, depending on test order.
        String name = (String) serverPlayer("p-live-dana").get("playerNameDisplay"); // as an earlier test left it
        EditMatchPlayerActivity edit = editPlayer(name);
        // Registering a handler for ACTION_IMAGE_CAPTURE lets the camera choice start an activity,
        // and the external directory is added before the capture request is built.
        installAppFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        ShadowEnvironment.addExternalDir("sdcard");
        choosePhoto(edit, R.id.uploadAvatarButton, R.string.upload_photo_take_photo);
        // The capture request carries EXTRA_OUTPUT, the file the camera must write; it is kept so
        // the photo can be written there after the restart.
        Intent captureRequest = nextStarted();

        // Android ends the app's process while the camera is open and starts the screen again from its saved state
        Bundle state = new Bundle();
        // The state is saved from the old instance and handed to a new one built from the same
        // intent, so the result below reaches an activity rebuilt only from its saved state.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(edit, state);
        EditMatchPlayerActivity again = Robolectric.buildActivity(EditMatchPlayerActivity.class, edit.getIntent())
                .setup(state).get();
        waitUntil("the player", () -> name.equals(value(again, R.id.inputItemName)));
        // The 640x480 image is written only after the restart, as a camera app would before
        // returning.
        writePhoto(new File(captureRequest.getStringExtra(MediaStore.EXTRA_OUTPUT)), 640, 480);
        shadowOf(again).receiveResult(captureRequest, Activity.RESULT_OK, null);

        int uploadsBefore = photoUploads();
        again.findViewById(R.id.submitButton).performClick();
        waitUntil("the saved message", () -> texts(again).contains(again.getString(R.string.flash_message_updates_saved)));
        waitUntil("the photo upload", () -> photoUploads() > uploadsBefore);
        assertFalse("".equals(serverPlayer("p-live-dana").get("playerUrlPhoto")));
    }

    @Test
    public void aPickedPhotoThatCannotBeReadShowsTheError() throws IOException {
        EditMatchPlayerActivity edit = editPlayer((String) serverPlayer("p-live-chris").get("playerNameDisplay"));

        choosePhoto(edit, R.id.uploadAvatarButton, R.string.upload_photo_choose_from_gallery);
        Intent pick = nextStarted();
        // This file is never created, so the crop step has nothing to read.
        File picked = new File(app().getCacheDir(), "removed.jpg"); // gone from the device since the gallery listed it
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropRequest = nextStarted();
        UCropActivity crop = launch(UCropActivity.class, cropRequest);
        // The crop screen's result code and intent are passed back unchanged, so the edit screen
        // must turn UCrop's failure into its own error.
        shadowOf(edit).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        waitUntil("the error", () -> texts(edit).contains(edit.getString(R.string.upload_photo_error_crop)));
        // Submit stays enabled after the crop error, so the member can still save the other
        // changes.
        assertTrue(edit.findViewById(R.id.submitButton).isEnabled());
    }

    @Test
    public void aPlayerNotInTheDatabaseShowsTheError() {
        storedSession("pat.member@example.com", server.signIn("pat.member@example.com", PASSWORD));
        // The player is built in memory with only a session and identifier and passed straight in
        // by intent, without joining the game through My Game.
        Player gone = new Player();
        gone.setSessionIdentifier(SESSION);
        gone.setPlayerIdentifierBrunswick("p-live-chris");

        EditMatchPlayerActivity edit = launch(EditMatchPlayerActivity.class, EditMatchPlayerActivity.Companion.newIntent(app(), gone));

        waitUntil("the error", () -> texts(edit).contains(edit.getString(R.string.error_player_not_found)));
        // With the player not found, submit stays disabled.
        assertFalse(edit.findViewById(R.id.submitButton).isEnabled());
    }
}

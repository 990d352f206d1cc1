/*
 * Drives the profile-photo flow under Robolectric. A signed-in member's Preferences screen is
 * built and its avatar tapped, the intent it starts is used to build a separate upload screen, and
 * that screen's result is handed back to Preferences by hand. The fields preferences, uploadScreen
 * and uploadRequest carry this state between openUploadScreen, tapAvatar and back, so tapAvatar
 * needs openUploadScreen to have run and back needs the request tapAvatar recorded. Each test then
 * compares the server's stored photo URL, the result intent's photo extra and what the screens
 * show for picking, taking, recreating, failing, cancelling and deleting.
 */
package com.zenletor.sync.passport.mypreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.tapadoo.alerter.Alert;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/** The profile photo is uploaded from Preferences (picked and cropped, or taken), or deleted. */
public class ProfilePhotoTest extends AppTest {

    /**
     * Member whose stored photo URL starts empty, as the first test asserts before uploading.
     */
    private static final String PAT = "pat.member@example.com";

    /**
     * Kept alive for the whole upload so Preferences can later receive the upload screen's result
     * and be restarted; set by openUploadScreen.
     */
    private ActivityController<MyPreferencesActivity> preferences;
    /**
     * Rebuilt on every tapAvatar; the recreate test reaches the current upload screen through this
     * controller rather than a returned reference.
     */
    private ActivityController<UploadAvatarActivity> uploadScreen;
    /**
     * The intent Preferences started on the avatar tap; back passes it to receiveResult so the
     * result is matched to that request.
     */
    private Intent uploadRequest;

    /** Preferences, loaded, with the avatar tapped: the upload screen it opens. */
    private UploadAvatarActivity openUploadScreen(String email) {
        // The session is stored before any screen is built, so Preferences loads this member's
        // profile from the start.
        storedSession(email, server.signIn(email, PASSWORD));
        // Storage and camera permissions are granted up front, so the screens find them already
        // held when picking or taking a photo.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start and resume, giving a visible Preferences screen.
        preferences = Robolectric.buildActivity(MyPreferencesActivity.class,
                new Intent(app(), MyPreferencesActivity.class)).setup();
        MyPreferencesActivity screen = preferences.get();
        // The profile counts as loaded once profileInterests holds more than two children; tapping
        // earlier could find the screen half filled.
        waitUntil("the profile", () -> ((ViewGroup) screen.findViewById(R.id.profileInterests)).getChildCount() > 2);
        return tapAvatar();
    }

    private UploadAvatarActivity tapAvatar() {
        quiet(); // lets what Preferences still has coming (the finished upload's status) arrive, as before a user taps
        // The click only records the started intent; nextStarted reads it back and the upload
        // screen is then built from it by hand.
        preferences.get().findViewById(R.id.prefsMemberAvatar).performClick();
        uploadRequest = nextStarted();
        // Preferences is paused and stopped as it would be behind a new activity, which makes the
        // restart() in back a valid next lifecycle step.
        preferences.pause().stop();
        uploadScreen = Robolectric.buildActivity(UploadAvatarActivity.class, uploadRequest).setup();
        return uploadScreen.get();
    }

    /** Back from the upload screen: Preferences gets its result and comes to the front again. */
    private MyPreferencesActivity back(UploadAvatarActivity upload) {
        // Finishing stands for pressing back; the result the screen set is then read from its
        // shadow and delivered with the original request intent.
        upload.finish();
        shadowOf(preferences.get()).receiveResult(uploadRequest, shadowOf(upload).getResultCode(),
                shadowOf(upload).getResultIntent());
        // restart then resume brings Preferences back from stopped after the result has been
        // delivered, in the order a real return uses.
        return preferences.restart().resume().get();
    }

    private static String photoUrl(String email) {
        // An empty string here means the server holds no photo for the member.
        return (String) server.profile(email).get("urlPhoto");
    }

    /**
     * Pat starts with no photo; after picking and cropping, the server URL, the result extra and
     * the saved message must agree, and Preferences must show the image.
     */
    @Test
    public void aPickedAndCroppedPhotoIsUploadedAndReachesPreferences() throws IOException {
        UploadAvatarActivity upload = openUploadScreen(PAT);
        assertEquals("", photoUrl(PAT));

        pickPhoto(upload, R.id.uploadFromPhoneButton);

        // Both checks are needed: the server can hold the new URL before the screen has set its
        // result intent.
        waitUntil("the upload", () -> !photoUrl(PAT).isEmpty() && shadowOf(upload).getResultIntent() != null);
        String url = photoUrl(PAT);
        assertEquals(url, shadowOf(upload).getResultIntent().getStringExtra(UploadAvatarActivityKt.EXTRA_PHOTO_URL));
        assertTrue(texts(upload).contains(upload.getString(R.string.flash_message_updates_saved)));

        // Delivering the result is what lets Preferences show the new photo, so the avatar is
        // checked only after back.
        MyPreferencesActivity screen = back(upload);
        ImageButton avatar = screen.findViewById(R.id.prefsMemberAvatar);
        waitUntil("the new photo", () -> shown(avatar));
    }

    /**
     * Camera path, whose 640-pixel-wide photo goes up whole, then deletion: cancelling the
     * confirmation sends nothing, confirming clears the photo on the server and on both screens.
     */
    @Test
    public void aCameraPhotoIsUploadedAndDeletingItAsksFirstThenRemovesIt() throws IOException {
        String jo = "jo.single@example.com";
        UploadAvatarActivity upload = openUploadScreen(jo);

        takePhoto(upload, R.id.uploadFromPhoneButton);

        waitUntil("the upload", () -> !photoUrl(jo).isEmpty() && shadowOf(upload).getResultIntent() != null);
        String url = photoUrl(jo);
        assertEquals(url, shadowOf(upload).getResultIntent().getStringExtra(UploadAvatarActivityKt.EXTRA_PHOTO_URL));
        assertEquals(640, ImageIO.read(new URL(url)).getWidth()); // a camera's photo goes up uncropped
        ImageButton avatar = back(upload).findViewById(R.id.prefsMemberAvatar);
        waitUntil("the new photo", () -> shown(avatar));

        // A second tap builds a fresh upload screen from a new intent; the first upload screen is
        // not reused.
        UploadAvatarActivity again = tapAvatar();
        View delete = again.findViewById(R.id.deleteAvatarButton);
        // the new screen also hears the earlier upload's finished work, which sets its result; that comes first
        waitUntil("the delete button", () -> delete.getVisibility() == View.VISIBLE && delete.isEnabled()
            && shadowOf(again).getResultIntent() != null);
        delete.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(again.getString(R.string.delete_my_photo_confirmation), shadowOf(question).getMessage().toString());
        // The negative button must leave the server untouched, so no DELETE request may be
        // recorded.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(server.requests().contains("DELETE myAccount/myImageRemove"));

        delete.performClick();
        // The second click raises a new dialog, so the latest one is fetched again instead of
        // reusing question.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Deletion counts as done once the server URL is empty and the delete button has turned
        // invisible.
        waitUntil("the photo to be removed", () -> photoUrl(jo).isEmpty() && delete.getVisibility() == View.INVISIBLE);
        // An empty photo extra is the result handed back to Preferences after deleting.
        assertEquals("", shadowOf(again).getResultIntent().getStringExtra(UploadAvatarActivityKt.EXTRA_PHOTO_URL));
        back(again);
        // Checked four times in a row so a late image showing after the first check would still
        // fail the test.
        for (int i = 0; i < 4; i++) assertFalse("the deleted photo shows", shown(avatar));
    }

    /**
     * The upload screen is recreated between starting the camera and getting its photo; the output
     * path in the capture request must still work, and exactly one upload must follow.
     */
    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsUploaded() throws IOException {
        String jo = "jo.single@example.com";
        openUploadScreen(jo);
        // Counting POSTs before acting lets the test demand exactly one new upload, whatever the
        // earlier steps sent.
        int uploads = requests("POST myAccount/myImagePost");
        // An app is made available for the capture intent so the take-photo choice has somewhere
        // to go.
        installAppFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        // Adds an external directory to the shadow environment for the capture output file.
        ShadowEnvironment.addExternalDir("sdcard");
        choosePhoto(uploadScreen.get(), R.id.uploadFromPhoneButton, R.string.upload_photo_take_photo);
        Intent captureRequest = nextStarted();

        // recreate() destroys and rebuilds the activity as a configuration change would; the photo
        // is written and delivered only to the new instance.
        UploadAvatarActivity upload = uploadScreen.recreate().get();
        // The camera's work is simulated by writing a 640x480 image at the path the capture intent
        // named in EXTRA_OUTPUT.
        writePhoto(new File(captureRequest.getStringExtra(MediaStore.EXTRA_OUTPUT)), 640, 480);
        shadowOf(upload).receiveResult(captureRequest, Activity.RESULT_OK, new Intent());

        waitUntil("the upload", () -> shadowOf(upload).getResultIntent() != null);
        assertEquals(uploads + 1, requests("POST myAccount/myImagePost"));
        assertEquals(photoUrl(jo), shadowOf(upload).getResultIntent().getStringExtra(UploadAvatarActivityKt.EXTRA_PHOTO_URL));
    }

    /**
     * A gallery URI for a missing file makes the crop screen end with RESULT_ERROR; the upload
     * screen must show an Alert, stay open and upload nothing.
     */
    @Test
    public void aPhotoTheCropScreenCannotOpenShowsAnErrorAndUploadsNothing() throws IOException {
        UploadAvatarActivity upload = openUploadScreen("sam.newcomer@example.com");
        int uploads = requests("POST myAccount/myImagePost");
        choosePhoto(upload, R.id.uploadFromPhoneButton, R.string.upload_photo_choose_from_gallery);
        File gone = new File(app().getCacheDir(), "gone.jpg"); // the gallery lists a photo no longer stored
        shadowOf(upload).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        Intent cropRequest = nextStarted();
        // The crop activity is really launched with the screen's crop intent, so its own error
        // result is forwarded rather than an invented one.
        UCropActivity crop = launch(UCropActivity.class, cropRequest);
        assertEquals(UCrop.RESULT_ERROR, shadowOf(crop).getResultCode());

        shadowOf(upload).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ViewGroup window = (ViewGroup) upload.getWindow().getDecorView();
        // The error banner is expected as the last child of the decor view, on top of the screen's
        // content.
        assertTrue(window.getChildAt(window.getChildCount() - 1) instanceof Alert);
        assertFalse(upload.isFinishing());
        assertEquals(uploads, requests("POST myAccount/myImagePost"));
    }

    /**
     * Cancelling the gallery must leave the screen open, the photo URL empty and no upload request
     * sent.
     */
    @Test
    public void aCancelledPickUploadsNothing() {
        UploadAvatarActivity upload = openUploadScreen("sam.newcomer@example.com");

        choosePhoto(upload, R.id.uploadFromPhoneButton, R.string.upload_photo_choose_from_gallery);
        // A null data intent is passed, as a plain cancel may carry no data at all.
        shadowOf(upload).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);

        assertFalse(upload.isFinishing());
        assertEquals("", photoUrl("sam.newcomer@example.com"));
        assertFalse(server.requests().contains("POST myAccount/myImagePost"));
    }
}

package com.zenletor.sync.passport.mypreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.yalantis.ucrop.UCropActivity;
import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.imagecapture.CaptureImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

/** J25: the profile photo is uploaded from Preferences (picked and cropped, or taken), or deleted. */
public class ProfilePhotoTest extends AppTest {

    private static final String PAT = "pat.member@example.com";

    private ActivityController<MyPreferencesActivity> preferences;
    private Intent uploadRequest;

    /** Preferences, loaded, with the avatar tapped: the upload screen it opens. */
    private UploadAvatarActivity openUploadScreen(String email) {
        storedSession(email, server.signIn(email, PASSWORD));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preferences = Robolectric.buildActivity(MyPreferencesActivity.class,
                new Intent(app(), MyPreferencesActivity.class)).setup();
        MyPreferencesActivity screen = preferences.get();
        waitUntil("the profile", () -> ((ViewGroup) screen.findViewById(R.id.profileInterests)).getChildCount() > 2);
        return tapAvatar();
    }

    private UploadAvatarActivity tapAvatar() {
        preferences.get().findViewById(R.id.prefsMemberAvatar).performClick();
        uploadRequest = nextStarted();
        preferences.pause().stop();
        return launch(UploadAvatarActivity.class, uploadRequest);
    }

    /** Back from the upload screen: Preferences gets its result and comes to the front again. */
    private MyPreferencesActivity back(UploadAvatarActivity upload) {
        upload.finish();
        shadowOf(preferences.get()).receiveResult(uploadRequest, shadowOf(upload).getResultCode(),
                shadowOf(upload).getResultIntent());
        return preferences.restart().resume().get();
    }

    private static void choose(UploadAvatarActivity upload, int item) {
        upload.findViewById(R.id.uploadFromPhoneButton).performClick();
        waitUntil("the photo dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = find(dialog.getWindow().getDecorView(), upload.getString(item));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /** Whether the image view shows a picture; Picasso hands its pictures over in batches, 200 ms apart. */
    private static boolean shown(ImageButton avatar) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return avatar.getDrawable() != null;
    }

    private static BufferedImage picture(String url) throws IOException {
        return ImageIO.read(new URL(url));
    }

    private static String photoUrl(String email) {
        return (String) server.profile(email).get("urlPhoto");
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAndReachesPreferences() throws IOException {
        UploadAvatarActivity upload = openUploadScreen(PAT);
        assertEquals("", photoUrl(PAT));

        choose(upload, R.string.upload_photo_choose_from_gallery);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app().getCacheDir(), "gallery.jpg");
        writePhoto(picked, 1600, 1600);
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropRequest = nextStarted();
        UCropActivity crop = launch(UCropActivity.class, cropRequest);
        find(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick();
        shadowOf(upload).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        waitUntil("the upload", () -> !photoUrl(PAT).isEmpty() && shadowOf(upload).getResultIntent() != null);
        String url = photoUrl(PAT);
        assertEquals(url, shadowOf(upload).getResultIntent().getStringExtra(UploadAvatarActivityKt.EXTRA_PHOTO_URL));
        assertTrue(texts(upload).contains(upload.getString(R.string.flash_message_updates_saved)));
        // the centre of the square picture, cut to 4:3 and at most 1024 x 768
        BufferedImage uploaded = picture(url);
        assertEquals(1024, uploaded.getWidth());
        assertEquals(768, uploaded.getHeight());

        MyPreferencesActivity screen = back(upload);
        ImageButton avatar = screen.findViewById(R.id.prefsMemberAvatar);
        waitUntil("the new photo", () -> shown(avatar));
    }

    @Test
    public void aCameraPhotoIsUploadedAndDeletingItAsksFirstThenRemovesIt() throws IOException {
        String jo = "jo.single@example.com";
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // the phone's shared storage, where the camera app writes
        ShadowEnvironment.addExternalDir("storage");
        UploadAvatarActivity upload = openUploadScreen(jo);

        choose(upload, R.string.upload_photo_take_photo);
        Intent captureRequest = nextStarted();
        CaptureImageActivity capture = launch(CaptureImageActivity.class, captureRequest);
        Intent cameraRequest = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraRequest.getAction());
        writePhoto(new File(captureRequest.getStringExtra(MediaStore.EXTRA_OUTPUT)), 640, 480);
        shadowOf(capture).receiveResult(cameraRequest, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(upload).receiveResult(captureRequest, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        waitUntil("the upload", () -> !photoUrl(jo).isEmpty() && shadowOf(upload).getResultIntent() != null);
        String url = photoUrl(jo);
        assertEquals(url, shadowOf(upload).getResultIntent().getStringExtra(UploadAvatarActivityKt.EXTRA_PHOTO_URL));
        assertEquals(640, picture(url).getWidth());
        ImageButton avatar = back(upload).findViewById(R.id.prefsMemberAvatar);
        waitUntil("the new photo", () -> shown(avatar));

        UploadAvatarActivity again = tapAvatar();
        View delete = again.findViewById(R.id.deleteAvatarButton);
        waitUntil("the delete button", () -> delete.getVisibility() == View.VISIBLE && delete.isEnabled());
        delete.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(again.getString(R.string.delete_my_photo_confirmation), shadowOf(question).getMessage().toString());
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(server.requests().contains("DELETE myAccount/myImageRemove"));

        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil("the photo to be removed", () -> photoUrl(jo).isEmpty() && delete.getVisibility() == View.INVISIBLE);
        assertEquals("", shadowOf(again).getResultIntent().getStringExtra(UploadAvatarActivityKt.EXTRA_PHOTO_URL));
        back(again);
        for (int i = 0; i < 4; i++) assertFalse("the deleted photo shows", shown(avatar));
    }

    @Test
    public void aCancelledPickUploadsNothing() {
        UploadAvatarActivity upload = openUploadScreen("sam.newcomer@example.com");

        choose(upload, R.string.upload_photo_choose_from_gallery);
        shadowOf(upload).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);

        assertFalse(upload.isFinishing());
        assertEquals("", photoUrl("sam.newcomer@example.com"));
        assertFalse(server.requests().contains("POST myAccount/myImagePost"));
    }
}

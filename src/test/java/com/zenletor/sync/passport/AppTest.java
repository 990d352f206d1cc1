package com.zenletor.sync.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yalantis.ucrop.UCropActivity;
import com.zenletor.sync.passport.app.PassportApp;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.imagecapture.CaptureImageActivity;
import com.zenletor.sync.passport.splash.SplashActivity;
import com.zenletor.sync.passport.stubserver.ChartServer;
import com.zenletor.sync.passport.stubserver.SyncApiServer;
import com.zenletor.sync.passport.widgets.TextInputFormItem;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app as its users meet it: PassportApp from the manifest, with its real Dagger component, pointed at a
 * Sync API replacement server of its own for each test class (the syncapi.url setting), and at a chart service
 * replacement for its QR pictures (the chart.url setting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PASSWORD = "Strike7!";
    protected static SyncApiServer server;
    private static ChartServer charts;

    @BeforeClass
    public static void startServer() {
        server = SyncApiServer.start();
        System.setProperty("syncapi.url", server.baseUrl());
        charts = ChartServer.start();
        System.setProperty("chart.url", charts.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        charts.stop();
    }

    /**
     * What Android does when the app's process starts and Robolectric leaves out: create the manifest's content
     * providers (WorkManager's and the process lifecycle's initialisers). WorkManager keeps its instance in a
     * static, which would outlive this test's application, so it is dropped first.
     */
    @Before
    public void startProcess() throws Exception {
        Field defaultInstance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        WorkManagerImpl.setDelegate(null);
        // FileProvider caches its roots, the last test's folders, per authority
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileProviderRoots.get(null)).clear();
        for (ProviderInfo provider : app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // FileProvider needs no instance: getUriForFile reads its manifest entry
            if (!provider.name.equals("androidx.core.content.FileProvider")) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(
                        android.content.ContentProvider.class), provider.authority);
            }
        }
    }

    /**
     * Lets what the app still has on its way to the main thread (late answers, database updates) arrive while this
     * test's Android is still there, instead of in the next test's start.
     */
    @After
    public void finishProcess() {
        quiet();
    }

    protected static PassportApp app() {
        return (PassportApp) RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences preferences() {
        return app().getSharedPreferences("DEFAULT", Context.MODE_PRIVATE);
    }

    /** The session a previous run of the app left for this user, as UserSessionStore keeps it. */
    protected static void storedSession(String email, String token) {
        preferences().edit().putString("USER_EMAIL", email).putString("USER_AUTH_TOKEN", token)
                .putBoolean("USER_IS_LOGGED_IN", true).commit();
    }

    /**
     * Runs the main thread's work until none has come for 300 ms: what the screen was still loading has arrived,
     * as when a user reads the screen before tapping.
     */
    protected static void quiet() {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main thread has queued until the condition holds (network answers come from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The requests of this kind ("GET path") the server has answered so far. */
    protected static int requests(String request) {
        return Collections.frequency(server.requests(), request);
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app starts, which must be of the given class, opened as Android would open it. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    protected static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitUntil("a screen to be started", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    /** The member's dashboard, as the app opens it when started with the member signed in. */
    protected static DashboardActivity dashboardOf(String email) {
        storedSession(email, server.signIn(email, PASSWORD));
        launch(SplashActivity.class);
        return follow(DashboardActivity.class);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees on the screen. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /** Types the text into a form item, as a user does. */
    protected static void type(Activity activity, int formItem, String text) {
        ((TextInputFormItem) activity.findViewById(formItem)).setValueText(text);
    }

    /** The error a form item shows under its field, or null. */
    protected static String error(Activity activity, int formItem) {
        CharSequence error = ((TextInputLayout) activity.findViewById(formItem).findViewById(R.id.inputLayout)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Picks an entry of one of the screen's filters (a spinner), as a user does: the spinner tells its listener once,
     * when it is next laid out (Robolectric's one-argument setSelection tells it at once as well, so the screen
     * loaded twice).
     */
    protected static void filter(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position, false);
    }

    /** Opens the drawer with the toolbar's menu icon and taps the item, as a user does. */
    protected static void fromDrawer(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        settle(drawer, () -> drawer.isDrawerOpen(GravityCompat.START));
        activity.<NavigationView>findViewById(R.id.navigationView).getMenu().performIdentifierAction(itemId, 0);
        settle(drawer, () -> !drawer.isDrawerVisible(GravityCompat.START));
    }

    /**
     * Lets the drawer slide until the condition holds: each frame, time moves on and the drawer takes its next
     * step, as it does when the display draws it (Robolectric draws no frames).
     */
    protected static void settle(DrawerLayout drawer, BooleanSupplier condition) {
        for (int frame = 0; frame < 100 && !condition.getAsBoolean(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** An app on the device that handles this intent. */
    protected static void installAppFor(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = intent.getPackage() == null ? "com.example.handler" : intent.getPackage();
        info.activityInfo.name = "Handler";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The view on screen that shows this text. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A photo as a camera or the gallery leaves it. */
    protected static void writePhoto(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Whether the image view shows a picture; Picasso hands its pictures over in batches, 200 ms apart. */
    protected static boolean shown(ImageView view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return view.getDrawable() != null;
    }

    /**
     * The text of the QR code that the image view shows, once its picture has come, read as a scanner reads the
     * screen: on white, with a margin round it.
     */
    protected static String qrCode(ImageView view) throws Exception {
        waitUntil("the QR picture", () -> shown(view));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap screen = Bitmap.createBitmap(shown.getWidth() + 40, shown.getHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(shown, 20, 20, null);
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(screen.getWidth(), screen.getHeight(), pixels)))).getText();
    }

    /** The member puts a party on a waitlist, from this phone or another, as waitlists/waitListJoin records it. */
    protected static void joinWaitlist(String email, String waitListIdentifier, String name, int guests, int lanes) {
        try {
            HttpURLConnection join = (HttpURLConnection) new URL(server.baseUrl() + "waitlists/waitListJoin").openConnection();
            join.setRequestMethod("POST");
            join.setDoOutput(true);
            join.setRequestProperty("X-USER-TOKEN", server.signIn(email, PASSWORD));
            join.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            join.getOutputStream().write(String.format("{\"waitListIdentifier\":\"%s\",\"guestName\":\"%s\","
                    + "\"guestEmail\":\"%s\",\"guestCount\":%d,\"resourceCount\":%d}",
                    waitListIdentifier, name, email, guests, lanes).getBytes(StandardCharsets.UTF_8));
            assertEquals(200, join.getResponseCode());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Taps the screen's photo button and, in the dialog it opens, the item (gallery or camera). */
    protected static void choosePhoto(Activity screen, int button, int item) {
        screen.findViewById(button).performClick();
        waitUntil("the photo dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = find(dialog.getWindow().getDecorView(), screen.getString(item));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /** A photo picked from the gallery, as the gallery hands it back, then cropped with the crop screen's OK. */
    protected static void pickPhoto(Activity screen, int button) throws IOException {
        choosePhoto(screen, button, R.string.upload_photo_choose_from_gallery);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app().getCacheDir(), "gallery.jpg");
        writePhoto(picked, 1600, 1200);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropRequest = nextStarted();
        UCropActivity crop = launch(UCropActivity.class, cropRequest);
        find(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick();
        shadowOf(screen).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** A 640 x 480 photo taken with the device's camera app, which writes it to the shared storage. */
    protected static void takePhoto(Activity screen, int button) throws IOException {
        installAppFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        ShadowEnvironment.addExternalDir("sdcard");
        choosePhoto(screen, button, R.string.upload_photo_take_photo);
        Intent captureRequest = nextStarted();
        CaptureImageActivity capture = launch(CaptureImageActivity.class, captureRequest);
        Intent cameraRequest = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraRequest.getAction());
        writePhoto(new File(captureRequest.getStringExtra(MediaStore.EXTRA_OUTPUT)), 640, 480);
        shadowOf(capture).receiveResult(cameraRequest, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(screen).receiveResult(captureRequest, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }
}

package com.zenletor.sync.passport.waitlists;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.splash.SplashActivity;
import com.zenletor.sync.passport.widgets.TextInputFormItem;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;

/** Pat (default centre Lakeside Lanes) reaches the waitlists as the app leads there: launcher, home, drawer. */
abstract class WaitlistAppTest extends AppTest {

    protected static final String PAT = "pat.member@example.com";
    protected static final double LAKESIDE_LATITUDE = 42.9634;
    protected static final double LAKESIDE_LONGITUDE = -85.6681;

    protected static WaitlistsActivity openWaitlists() {
        if (!preferences().contains("USER_AUTH_TOKEN")) storedSession(PAT, server.signIn(PAT, PASSWORD));
        launch(SplashActivity.class);
        DashboardActivity home = follow(DashboardActivity.class);
        fromDrawer(home, R.id.nav_waitlist);
        return follow(WaitlistsActivity.class);
    }

    /** Pat joined a waitlist earlier (on this device), as waitlists/waitListJoin records it. */
    protected static void joinedEarlier(String waitListIdentifier, String name, int guests, int lanes) {
        storedSession(PAT, server.signIn(PAT, PASSWORD));
        joinWaitlist(PAT, waitListIdentifier, name, guests, lanes);
    }

    protected static JoinWaitlistActivity wizardFor(String waitlist) {
        locationOn();
        WaitlistsActivity waitlists = openWaitlists();
        deviceAt(100);
        available(waitlists, waitlist).performClick();
        JoinWaitlistActivity wizard = follow(JoinWaitlistActivity.class);
        // the steps read the waitlist the wizard loads (a person reads the first step meanwhile)
        JoinWaitlistViewModel steps = new ViewModelProvider(wizard).get(JoinWaitlistViewModel.class);
        waitUntil("the waitlist", () -> steps.getAvailableWaitlist().getValue() != null);
        return wizard;
    }

    /** Waits for the wizard's step whose heading or label reads as given. */
    protected static void step(JoinWaitlistActivity wizard, int heading) {
        String text = wizard.getString(heading);
        waitUntil("the step " + text, () -> texts(wizard).contains(text));
    }

    protected static void next(JoinWaitlistActivity wizard, int heading) {
        step(wizard, heading);
        wizard.findViewById(R.id.itemNextButton).performClick();
    }

    protected static TextInputFormItem input(JoinWaitlistActivity wizard, int id) {
        return wizard.findViewById(id);
    }

    /** The device may use its position and has GPS on (call before the waitlists screen opens). */
    protected static void locationOn() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The GPS fix the waitlists screen asks for arrives, this many meters north of Lakeside Lanes. */
    protected static void deviceAt(double metersNorth) {
        ShadowLocationManager shadow = shadowOf(locationManager());
        waitUntil("the screen to ask for a position",
                () -> !shadow.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // one degree of latitude is about 111 km
        fix.setLatitude(LAKESIDE_LATITUDE + metersNorth / 111_000.0);
        fix.setLongitude(LAKESIDE_LONGITUDE);
        fix.setTime(System.currentTimeMillis());
        shadow.simulateLocation(fix);
        waitUntil("the position to be taken", () -> shadow.getLocationUpdateListeners().isEmpty());
    }

    private static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The row of a waitlist the centre offers to join, titled as given. */
    protected static View available(WaitlistsActivity screen, String title) {
        View[] found = new View[1];
        waitUntil("the waitlist " + title, () -> (found[0] = row(screen, title, false)) != null);
        return found[0];
    }

    /** The first row titled as given among my entries (with a leave button) or among the waitlists to join. */
    protected static View row(WaitlistsActivity screen, String title, boolean entry) {
        RecyclerView list = screen.findViewById(R.id.waitlistItems);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.waitlistTitle);
            if (name != null && title.contentEquals(name.getText())
                    && entry == (row.findViewById(R.id.waitlistDeleteEntryButton) != null)) return row;
        }
        return null;
    }

    /** What drives the screen as Android would, to pause, resume or turn it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T screen) {
        try {
            Field controller = ShadowActivity.class.getDeclaredField("controller");
            controller.setAccessible(true);
            return (ActivityController<T>) controller.get(shadowOf(screen));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

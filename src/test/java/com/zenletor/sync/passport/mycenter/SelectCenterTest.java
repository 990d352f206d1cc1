/*
 * Tests centre selection, starting from a session or a guest start and ending with a chosen centre
 * that the server records as the default. The centre is found either from a simulated GPS position
 * or, after the location permission is denied, from the postcode form. Each test first reaches
 * SelectCenterActivity through a launcher screen: the splash screen with a stored session, or
 * Continue on the welcome screen. It then injects the permission answer and position through
 * Robolectric shadows and works on the results RecyclerView through the helpers at the bottom,
 * which search its attached child rows. devicePositionIs must follow the activity's GPS listener
 * registration, so it waits for that listener before simulating the fix.
 */
package com.zenletor.sync.passport.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.splash.SplashActivity;
import com.zenletor.sync.passport.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A member without a centre picks one, near the device's position (sites/sitesByGeocode) or by postcode
 * (sites/sitesByPostalCodeAndRegion), and the pick becomes the default (myAccount/setCenter).
 */
@Config(qualifiers = "h1200dp") // a screen tall enough to show every centre found
public class SelectCenterTest extends AppTest {

    /**
     * Sam's account has no centre yet, so the splash screen routes it to selection, and the first
     * test reads the default centre the server stored for this address.
     */
    private static final String SAM = "sam.newcomer@example.com";

    @Test
    public void byPositionTheNearestCentreIsSuggestedAndSelectingItOpensTheDashboard() {
        // Granting before the activity opens lets it go straight to locating the device; the guest
        // tests that call deny leave the permission ungranted so the activity asks for it.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SelectCenterActivity select = openedForSam();

        // devicePositionIs waits for the app's GPS listener before simulating this fix, so the fix
        // is not sent before anything listens.
        devicePositionIs(42.9640, -85.6690); // beside Lakeside Lanes, Grand Rapids

        // Waiting for a farther centre as well as the list being visible makes sure more than the
        // first row has been bound before the assertions read the rows.
        waitUntil("the centres nearby", () -> select.findViewById(R.id.bowlingCenterResults).isShown()
                && texts(select).contains("Harbor Strike Center"));
        // Row 0 is the suggested centre, so the nearest one must come first, ahead of the
        // nearby-centres header and the other centres.
        assertEquals("Lakeside Lanes", textIn(select, R.id.bowlingCenterName, 0));
        assertTrue(texts(select).contains("Northpoint Bowl"));
        assertTrue(texts(select).contains(select.getString(R.string.nearby_centers_header)));
        assertFalse(texts(select).contains("Capital City Lanes")); // 90 km away, out of the search radius

        // click takes the first row holding a select button, which is the suggested row checked
        // above.
        click(select, R.id.selectSuggestedCenterButton);

        follow(DashboardActivity.class);
        // The server's stored default shows the choice was sent, not only shown on screen.
        assertEquals("site-lakeside", server.defaultCenter(SAM));
    }

    @Test
    public void withThePermissionDeniedThePostcodeFormFindsTheCentreToSelect() {
        // No permission is granted here, so the activity requests it and deny can answer the
        // request.
        SelectCenterActivity select = openedForAGuest();

        deny(select);

        assertTrue(select.findViewById(R.id.searchForm).isShown());
        search(select, "49321");
        waitUntil("the postcode's centre", () -> texts(select).contains("Northpoint Bowl"));
        // Exactly one row carries a select button, so this postcode matched a single centre.
        assertEquals(1, count(select, R.id.selectSuggestedCenterButton));
        click(select, R.id.selectSuggestedCenterButton);

        follow(DashboardActivity.class);
        // A guest has no email address, so the server's default centre is looked up by the auth
        // token the app keeps in its preferences.
        assertEquals("site-northpoint", server.defaultCenter(preferences().getString("USER_AUTH_TOKEN", null)));
    }

    @Test
    public void thePostcodeSearchIsLimitedToTheStoredCountry() {
        SelectCenterActivity select = openedForAGuest();
        deny(select);
        // the country the Geocoder found for an earlier position fix, which postcode searches send as the region
        preferences().edit().putString("USER_COUNTRY", "CA").commit();

        // With region CA this postcode matches no centre, so the list shows the empty-result row
        // with its try-again button instead of any select button.
        search(select, "49503");

        waitUntil("the empty result", () -> count(select, R.id.emptyResultsTryAgainButton) == 1);
        assertEquals(0, count(select, R.id.selectSuggestedCenterButton));
        // Try again goes back to the postcode form rather than repeating the same search.
        click(select, R.id.emptyResultsTryAgainButton);
        assertTrue(select.findViewById(R.id.searchForm).isShown());
    }

    @Test
    public void aBlankPostcodeShowsTheInvalidQueryMessage() {
        SelectCenterActivity select = openedForAGuest();
        deny(select);

        // A whitespace-only postcode counts as blank, so the error goes on the input's
        // TextInputLayout and the form stays on screen.
        search(select, "  ");

        TextInputLayout wrapper = select.findViewById(R.id.searchZipInputWrapper);
        waitUntil("the invalid query message", () -> wrapper.getError() != null);
        assertEquals(select.getString(R.string.search_zip_invalid_query), wrapper.getError().toString());
        assertTrue(select.findViewById(R.id.searchForm).isShown());
    }

    @Test
    public void aCentreTheServerCannotSetShowsTheErrorAndKeepsTheMemberHere() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SelectCenterActivity select = openedForAGuest();
        devicePositionIs(42.9640, -85.6690);
        waitUntil("the centres nearby", () -> texts(select).contains("Lakeside Lanes"));
        // Checked before the server stops, so the error text seen later can only come from the
        // failed selection.
        assertFalse(texts(select).contains(select.getString(R.string.error_selecting_bowling_center)));
        // With the server stopped the selection request fails; the finally block restarts it so
        // later tests in the class still have a server.
        server.stop();
        try {
            click(select, R.id.selectSuggestedCenterButton);

            waitUntil("the error", () -> texts(select).contains(select.getString(R.string.error_selecting_bowling_center)));
            assertTrue(select.findViewById(R.id.searchForm).isShown());
            // Nothing was started, so after the failure the member stays on centre selection
            // instead of reaching the dashboard.
            assertNull(shadowOf(app()).peekNextStartedActivity());
        } finally {
            startServer();
        }
    }

    /** Sam signs in on an earlier run (no centre): the launcher opens centre selection. */
    private static SelectCenterActivity openedForSam() {
        // The session is stored before launch, as if left by an earlier run, so the splash screen
        // opens selection instead of the welcome screen.
        storedSession(SAM, server.signIn(SAM, PASSWORD));
        launch(SplashActivity.class);
        return follow(SelectCenterActivity.class);
    }

    /** A guest start (Continue on the welcome screen) opens centre selection. */
    private static SelectCenterActivity openedForAGuest() {
        launch(WelcomeActivity.class).findViewById(R.id.continueButton).performClick();
        return follow(SelectCenterActivity.class);
    }

    /** The user answers the location permission request with Deny. */
    private static void deny(SelectCenterActivity select) {
        ShadowActivity shadow = shadowOf(select);
        waitUntil("the permission request", () -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Robolectric records the system's permission dialog as a started activity, and its action
        // confirms the request went through the standard permission flow.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction()); // the system's dialog
        // The answer is fed back by hand with the request code and permissions the activity asked
        // for, because Robolectric shows no dialog to answer.
        select.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        waitUntil("the postcode form", () -> select.findViewById(R.id.searchForm).isShown());
    }

    /** The device finds its position once the app listens for it. */
    private static void devicePositionIs(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Polling the shadow's GPS listeners until one exists means the simulated fix below is
        // delivered to a registered listener.
        waitUntil("the app to ask for the position",
                () -> !shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    private static void search(SelectCenterActivity select, String postcode) {
        ((EditText) select.findViewById(R.id.searchZipInput)).setText(postcode);
        select.findViewById(R.id.searchZipSubmit).performClick();
    }

    /** Clicks the first view with this id in the results list. */
    private static void click(SelectCenterActivity select, int id) {
        RecyclerView results = select.findViewById(R.id.bowlingCenterResults);
        // Only rows attached to the RecyclerView are searched, which is why the class runs on a
        // screen tall enough to lay out every result.
        for (int i = 0; i < results.getChildCount(); i++) {
            View view = results.getChildAt(i).findViewById(id);
            if (view != null) {
                view.performClick();
                return;
            }
        }
        // The resource entry name makes the failure readable, for example "no view
        // selectSuggestedCenterButton in the results".
        throw new AssertionError("no view " + select.getResources().getResourceEntryName(id) + " in the results");
    }

    private static int count(SelectCenterActivity select, int id) {
        RecyclerView results = select.findViewById(R.id.bowlingCenterResults);
        int count = 0;
        for (int i = 0; i < results.getChildCount(); i++) {
            // Counts rows, not views: a row holding the id adds one, however many such views it
            // has.
            if (results.getChildAt(i).findViewById(id) != null) count++;
        }
        return count;
    }

    private static String textIn(SelectCenterActivity select, int id, int row) {
        RecyclerView results = select.findViewById(R.id.bowlingCenterResults);
        // row indexes attached children, so row 0 is the top row on screen; a row without the id
        // gives null and the cast call throws.
        return ((TextView) results.getChildAt(row).findViewById(id)).getText().toString();
    }
}

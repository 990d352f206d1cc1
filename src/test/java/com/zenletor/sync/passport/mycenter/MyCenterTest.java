/*
 * Tests the centre detail screen, reached from the drawer, from the dashboard's logo, or directly
 * through an intent for a chosen centre. For the default centre, it checks the text rows and which
 * map, dial and browser intents the address, phone and website rows start. Those intents start
 * only when a handler is installed; otherwise nothing starts. For another centre, it checks that
 * the action button makes it the default both on the server and in stored preferences, and that a
 * failed save shows an error. That centre is fetched from the test server and parsed as a
 * BowlingCenter model for the launch intent.
 */
package com.zenletor.sync.passport.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.syncapi.converters.MoshiExtKt;
import com.zenletor.sync.passport.syncapi.models.BowlingCenter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/** My Center shows the default centre's details and links; another centre can be made the default. */
@Config(qualifiers = "h1200dp") // a screen tall enough to show every detail row
public class MyCenterTest extends AppTest {

    private static final String PAT = "pat.member@example.com";
    private static final String JO = "jo.single@example.com";

    @Test
    public void theDrawerShowsTheDefaultCentreAndEachDetailOpensItsApp() {
        DashboardActivity dashboard = dashboardOf(PAT);

        fromDrawer(dashboard, R.id.nav_my_center);
        BowlingCenterDetailActivity center = follow(BowlingCenterDetailActivity.class);

        waitUntil("the centre's details", () -> texts(center).contains("Lakeside Lanes"));
        assertTrue(texts(center).contains("Mon-Thu 11am-11pm, Fri-Sat 10am-1am, Sun 10am-10pm"));
        // The expected intents are built the way the screen should build them, with the address
        // encoded into the geo query and the package of the maps app set. filterEquals compares
        // action, data, type, package, component and categories, but not extras.
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("100 Shore Drive, Grand Rapids, MI 49503")))
                .setPackage("com.google.android.apps.maps");
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+1 616 555 0100"));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lakeside-lanes.example"));
        // installAppFor registers a handler for each intent. Without it the screen starts nothing,
        // as the next test shows.
        for (Intent intent : new Intent[] {map, dial, web}) installAppFor(intent);

        // row matches the whole displayed text exactly, so each expected string must equal what
        // the row shows.
        row(center, "100 Shore Drive, Grand Rapids, MI 49503").performClick();
        assertTrue(map.filterEquals(nextStarted()));
        row(center, "+1 616 555 0100").performClick();
        assertTrue(dial.filterEquals(nextStarted()));
        row(center, "https://lakeside-lanes.example").performClick();
        assertTrue(web.filterEquals(nextStarted()));

        Button action = center.findViewById(R.id.bowlingCenterActionButton);
        assertEquals(center.getString(R.string.my_center_action_change_default_center), action.getText().toString());
        action.performClick();
        assertEquals(SelectCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aDetailWithNoAppToOpenItStartsNothing() {
        DashboardActivity dashboard = dashboardOf(PAT);
        fromDrawer(dashboard, R.id.nav_my_center);
        BowlingCenterDetailActivity center = follow(BowlingCenterDetailActivity.class);
        waitUntil("the centre's details", () -> texts(center).contains("Lakeside Lanes"));

        row(center, "100 Shore Drive, Grand Rapids, MI 49503").performClick(); // no maps app on this device

        // No handler is registered in this test, so the click must start nothing at all.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theDashboardLogoOpensTheCentreItShows() {
        DashboardActivity dashboard = dashboardOf(PAT);

        View logo = dashboard.findViewById(R.id.toolbar).findViewById(R.id.bowlingCenterLogo);
        // The logo's click listener is treated as the sign that the dashboard has its centre, so
        // the click is made only after it appears.
        waitUntil("the centre on the dashboard", logo::hasOnClickListeners);
        logo.performClick();

        BowlingCenterDetailActivity center = follow(BowlingCenterDetailActivity.class);
        waitUntil("the centre's details", () -> texts(center).contains("Lakeside Lanes"));
    }

    @Test
    public void anotherCentreOpenedFromTheDashboardCanBeMadeTheDefault() throws Exception {
        dashboardOf(JO); // Northpoint Bowl
        // The first centre for this postcode is not JO's default, so its button offers to make it
        // the default.
        BowlingCenter capital = centresWithPostcode("48933").get(0);

        // what the dashboard's centre logo starts, here for a centre other than the default
        BowlingCenterDetailActivity center = launch(BowlingCenterDetailActivity.class,
                BowlingCenterDetailActivity.Companion.newIntent(app(), capital));
        waitUntil("the centre's details", () -> texts(center).contains("Capital City Lanes"));
        Button action = center.findViewById(R.id.bowlingCenterActionButton);
        assertEquals(center.getString(R.string.my_center_action_make_default_center), action.getText().toString());

        action.performClick();

        // The saved alert is the sign that the request finished. The server and stored preferences
        // are checked only after it.
        waitUntil("the saved alert", () -> texts(center).contains(center.getString(R.string.flash_message_updates_saved)));
        assertEquals("site-capital", server.defaultCenter(JO));
        // Only the centre's identifier is checked, using contains on the stored value.
        assertTrue(preferences().getString("USER_DEFAULT_CENTER", "").contains("site-capital"));
        assertEquals(center.getString(R.string.my_center_action_change_default_center), action.getText().toString());
    }

    @Test
    public void aDefaultThatCannotBeSavedShowsTheError() throws Exception {
        dashboardOf(JO);
        BowlingCenter capital = centresWithPostcode("48933").get(0);
        BowlingCenterDetailActivity center = launch(BowlingCenterDetailActivity.class,
                BowlingCenterDetailActivity.Companion.newIntent(app(), capital));
        waitUntil("the centre's details", () -> texts(center).contains("Capital City Lanes"));

        // Stopping the server makes the save request fail. The finally block restarts it even if
        // the wait times out, so later tests still have a server.
        server.stop();
        try {
            center.findViewById(R.id.bowlingCenterActionButton).performClick();
            waitUntil("the error", () -> texts(center).contains(center.getString(R.string.error_selecting_bowling_center)));
        } finally {
            startServer();
        }
        // Once the error is shown, the saving message must be gone.
        assertFalse(texts(center).contains(center.getString(R.string.saving_changes)));
    }

    /**
     * Only children the RecyclerView has laid out are searched. The null check skips children that
     * have no itemText view.
     */
    private static View row(BowlingCenterDetailActivity center, String text) {
        RecyclerView list = center.findViewById(R.id.bowlingCenterDetailsList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.itemText);
            if (content != null && content.getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The centres as the server gives them, read with the app's own Moshi setup. */
    private static List<BowlingCenter> centresWithPostcode(String postcode) throws Exception {
        String json;
        // Calls the same postcode search the screen's results come from, with region fixed to US.
        try (InputStream in = new URL(server.baseUrl() + "sites/sitesByPostalCodeAndRegion?region=US&postalCode="
                + postcode).openStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // The parameterized List type makes Moshi build an adapter for a list of BowlingCenter
        // elements, using the builder as forSyncApi prepares it.
        Moshi moshi = MoshiExtKt.forSyncApi(new Moshi.Builder());
        return moshi.<List<BowlingCenter>>adapter(Types.newParameterizedType(List.class, BowlingCenter.class))
                .fromJson(json);
    }
}

/*
 * Drives the centre specials screens as a member reaches them. The drawer opens the list, the test
 * waits for the grid's rows to bind, then reads titles from the grid's children and clicks one to
 * reach its detail. The second test first sets another default centre on the shared server and
 * then opens the dashboard, so the same screen loads a centre with nothing to list. The session,
 * the screen changes and the polling come from inherited AppTest helpers.
 */
package com.zenletor.sync.passport.specials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drawer Specials lists the centre's running specials; a special opens its detail; none shows the empty view. */
public class SpecialsTest extends AppTest {

    @Test
    public void theDrawerListsTheCentresSpecialsAndOneOpensItsDetail() {
        fromDrawer(dashboardOf("pat.member@example.com"), R.id.nav_specials);
        CenterSpecialsActivity specials = follow(CenterSpecialsActivity.class);

        // The rows bind asynchronously, so the count of titled rows is polled before any title is
        // read or any row clicked.
        waitUntil("the specials", () -> titles(specials).size() == 2);
        assertEquals(Arrays.asList("Cosmic Friday", "Early Bird Lanes"), titles(specials)); // not the ended Summer Pass
        assertTrue(texts(specials).contains(specials.getString(R.string.my_center_specials_heading)));
        assertFalse(specials.findViewById(R.id.emptySpecialsView).isShown());
        // titles() skips child 0, which has no specialsItemTitle view, so grid index 1 holds
        // titles().get(0), "Cosmic Friday"; the wait above is needed so this child exists.
        grid(specials).getChildAt(1).performClick(); // the first special, under the header

        CenterSpecialDetailActivity detail = follow(CenterSpecialDetailActivity.class);
        assertEquals("Cosmic Friday", text(detail, R.id.specialsItemTitle));
        // the description's HTML is rendered
        assertEquals("Black-light bowling every Friday from 9pm, shoes included.", text(detail, R.id.specialsItemDescription).trim());
    }

    @Test
    public void aCentreWithoutSpecialsShowsTheEmptyView() {
        // Harbor Strike Center has no specials
        fromDrawer(dashboardOf("jo.single@example.com", "site-harbor"), R.id.nav_specials);
        CenterSpecialsActivity specials = follow(CenterSpecialsActivity.class);

        // Waits on the empty view, not on the titles, because an empty title list also holds
        // before the list has loaded.
        waitUntil("the empty view", () -> specials.findViewById(R.id.emptySpecialsView).isShown());
        assertTrue(texts(specials).contains(specials.getString(R.string.specials_empty_header)));
        assertTrue(titles(specials).isEmpty());
    }

    /** The member's dashboard after the centre was changed to another one, as another device of the member would. */
    private static DashboardActivity dashboardOf(String email, String siteIdentifier) {
        // Must run before dashboardOf(email), so the dashboard and the specials screen load with
        // the changed centre.
        server.setDefaultCenter(email, siteIdentifier);
        return dashboardOf(email);
    }

    private static RecyclerView grid(CenterSpecialsActivity specials) {
        return specials.findViewById(R.id.specialsGrid);
    }

    /**
     * Reads only the children currently laid out that have a specialsItemTitle view. Header rows
     * are skipped, and a list not yet bound gives an empty result rather than an error.
     */
    private static List<String> titles(CenterSpecialsActivity specials) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid(specials).getChildCount(); i++) {
            View title = grid(specials).getChildAt(i).findViewById(R.id.specialsItemTitle);
            if (title != null) titles.add(((TextView) title).getText().toString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Exercises the dashboard against the test server for two member accounts: what each card shows,
 * when the waitlist card is hidden, how a pull-down reloads offers and specials, and which screen
 * each card starts. Tests wait on sections becoming shown, not on fixed delays, because the cards
 * fill as their requests return. Server state is changed between loads to drive each case: the
 * default centre or a waitlist entry. pullDown calls the listener the dashboard registered, so the
 * reload runs the same code a real gesture would.
 */
package com.zenletor.sync.passport.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.discovergames.DiscoverGamesActivity;
import com.zenletor.sync.passport.mygame.MyGameActivity;
import com.zenletor.sync.passport.myoffers.CouponDetailActivity;
import com.zenletor.sync.passport.myoffers.MyOffersActivity;
import com.zenletor.sync.passport.myscores.MyScoresActivity;
import com.zenletor.sync.passport.specials.CenterSpecialDetailActivity;
import com.zenletor.sync.passport.specials.CenterSpecialsActivity;
import com.zenletor.sync.passport.waitlists.WaitlistsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dashboard shows the member's game, waitlists, scores, specials and offers, and opens each one's screen. */
@Config(qualifiers = "w1000dp-h1600dp") // a screen large enough to show every card and carousel item
public class DashboardTest extends AppTest {

    /**
     * Test-server accounts. PAT's centre has specials, offers and waitlists, and JO's default
     * centre is changed by some tests.
     */
    private static final String PAT = "pat.member@example.com";
    private static final String JO = "jo.single@example.com";

    @Test
    public void theCardsShowTheServersDataForTheMembersCentre() {
        DashboardActivity dashboard = dashboardOf(PAT);

        // Only the specials and offers sections are waited for. The other cards' checks rely on
        // their data having arrived by then.
        waitUntil("the specials and offers", () -> dashboard.findViewById(R.id.specialsSection).isShown()
                && dashboard.findViewById(R.id.offersSection).isShown());
        assertEquals(dashboard.getString(R.string.home_item_game_message_join), text(dashboard, R.id.gameItemMessage));
        assertTrue(dashboard.findViewById(R.id.myWaitlists).isShown());
        assertEquals(dashboard.getString(R.string.home_item_waitlists_join), text(dashboard, R.id.waitlistItemMessage));
        assertTrue(dashboard.findViewById(R.id.dashMyScoresGraph).isShown()); // games on six dates
        assertFalse(dashboard.findViewById(R.id.dashMyScoresEmpty).isShown());
        assertEquals(Arrays.asList("Cosmic Friday", "Early Bird Lanes"), titles(dashboard, R.id.specialsList,
                R.id.specialsItemTitle)); // Lakeside's specials still running
        // The expected list is in display order. Any offer that is not laid out would be missing
        // from it.
        assertEquals(Arrays.asList("Free shoe rental", "$5 off a lane hour", "Free soda", "Buy one game, get one"),
                titles(dashboard, R.id.myOffersList, R.id.couponItemTitle)); // the offers not expired
    }

    @Test
    public void aCentreWithoutWaitlistsHasNoWaitlistCard() {
        DashboardActivity dashboard = dashboardOf("jo.single@example.com");
        waitUntil("the dashboard loaded", () -> loaded(dashboard));
        assertTrue(dashboard.findViewById(R.id.myWaitlists).isShown()); // Northpoint has waitlists

        // Jo makes Harbor Strike Center, which uses no waitlists, her centre on another device
        server.setDefaultCenter("jo.single@example.com", "site-harbor");
        // A new dashboard is opened so the changed default centre is read by a fresh load.
        DashboardActivity again = dashboardOf("jo.single@example.com");

        waitUntil("the dashboard loaded", () -> loaded(again));
        assertFalse(again.findViewById(R.id.myWaitlists).isShown());
    }

    @Test
    public void theWaitlistCardTellsOfTheEntriesOnceTheMemberHasJoined() throws Exception {
        // Sets a centre with waitlists as JO's default so that the waitlist card is present for
        // this test.
        server.setDefaultCenter(JO, "site-northpoint");
        DashboardActivity dashboard = dashboardOf(JO);
        waitUntil("the dashboard loaded", () -> loaded(dashboard));
        assertEquals(dashboard.getString(R.string.home_item_waitlists_join), text(dashboard, R.id.waitlistItemMessage));

        // The entry is added on the server only, so the card shows nothing new until the dashboard
        // reloads.
        joinWaitlist(JO, "wl-northpoint-lanes", "Jo", 2, 1); // from another phone
        pullDown(dashboard);

        RecyclerView entries = dashboard.findViewById(R.id.waitlistItemEntries);
        // Exactly one entry row is expected: the one just added.
        waitUntil("the entry on the card", () -> entries.getChildCount() == 1);
        assertEquals(dashboard.getString(R.string.home_item_waitlists_active), text(dashboard, R.id.waitlistItemMessage));
    }

    @Test
    public void pullingDownReloadsWhatTheDashboardOnlyLoadsEveryFourMinutes() throws Exception {
        DashboardActivity dashboard = dashboardOf(PAT);
        waitUntil("the offers", () -> dashboard.findViewById(R.id.offersSection).isShown());
        // Counts are taken after the first load, and the check is for an increase of exactly one
        // each. Earlier request totals therefore do not matter.
        int offersLoads = requests("GET myOffers/myOffersGet");
        int specialsLoads = requests("GET specials/centerSpecialsGet");

        pullDown(dashboard);

        // Exactly one more request of each kind is expected. Within the test only the pull-down
        // can cause it, since the periodic load runs every four minutes.
        waitUntil("the offers and specials to load again", () -> requests("GET myOffers/myOffersGet") == offersLoads + 1
                && requests("GET specials/centerSpecialsGet") == specialsLoads + 1);
        // pullDown turned the spinner on, so this waits for the app to turn it off once its reload
        // ends.
        waitUntil("the spinner to stop", () -> !((SwipeRefreshLayout) dashboard.findViewById(R.id.dashboardRefresher))
                .isRefreshing());
    }

    @Test
    public void eachCardOpensItsScreen() {
        DashboardActivity dashboard = dashboardOf(PAT);
        waitUntil("the specials and offers", () -> dashboard.findViewById(R.id.specialsSection).isShown()
                && dashboard.findViewById(R.id.offersSection).isShown());

        // Each call clicks one view and consumes the next started intent, so every click must
        // start exactly one activity. For the lists, child 0 is the first laid-out item.
        assertOpens(dashboard.findViewById(R.id.myGames), MyGameActivity.class);
        assertOpens(dashboard.findViewById(R.id.waitlistItemHeader), WaitlistsActivity.class);
        assertOpens(dashboard.findViewById(R.id.dashMyScoresGraph), MyScoresActivity.class);
        assertOpens(dashboard.findViewById(R.id.specialsSeeAllButton), CenterSpecialsActivity.class);
        assertOpens(((RecyclerView) dashboard.findViewById(R.id.specialsList)).getChildAt(0), CenterSpecialDetailActivity.class);
        assertOpens(dashboard.findViewById(R.id.myOffersSeeAllButton), MyOffersActivity.class);
        assertOpens(((RecyclerView) dashboard.findViewById(R.id.myOffersList)).getChildAt(0), CouponDetailActivity.class);
        assertOpens(dashboard.findViewById(R.id.dashDiscoverGames), DiscoverGamesActivity.class);
    }

    /** The end of a pull-down gesture: the refresh layout tells the listener the app gave it. */
    private static void pullDown(DashboardActivity dashboard) throws Exception {
        SwipeRefreshLayout refresher = dashboard.findViewById(R.id.dashboardRefresher);
        // mListener is a private field of SwipeRefreshLayout. Reading it returns the listener the
        // dashboard set, so the app's real refresh code runs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first, as a gesture would do, so the checks on it see the app
        // turn it off again.
        refresher.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresher)).onRefresh();
    }

    /** Every card has its data: the offers are shown and the refresh spinner has stopped. */
    private static boolean loaded(DashboardActivity dashboard) {
        return dashboard.findViewById(R.id.offersSection).isShown()
                && !((SwipeRefreshLayout) dashboard.findViewById(R.id.dashboardRefresher)).isRefreshing();
    }

    private static void assertOpens(View view, Class<?> screen) {
        view.performClick();
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    private static String text(DashboardActivity dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private static List<String> titles(DashboardActivity dashboard, int list, int title) {
        RecyclerView recycler = dashboard.findViewById(list);
        List<String> titles = new ArrayList<>();
        // Only children currently laid out are read, so items scrolled out of view are not
        // included.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i).findViewById(title)).getText().toString());
        }
        return titles;
    }
}

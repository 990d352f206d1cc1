/*
 * Opens Discover Games from a signed-in member's drawer and reads each of the three game pages in
 * turn. The list is paged, so a page's view holder may not exist until the list is scrolled to it.
 * The loop scrolls to each position and idles the main looper one frame at a time until that
 * holder is laid out. It then joins title, description and notes into one string, so all three
 * pages are compared in a single ordered check.
 */
package com.zenletor.sync.passport.discovergames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drawer Discover Games shows the games myScores/exploreGames gives, one page each. */
public class DiscoverGamesTest extends AppTest {

    @Test
    public void drawerDiscoverGamesShowsTheServersGames() {
        storedSession("pat.member@example.com", server.signIn("pat.member@example.com", PASSWORD));
        DashboardActivity dashboard = launch(DashboardActivity.class);

        fromDrawer(dashboard, R.id.nav_discover_games);
        DiscoverGamesActivity games = follow(DiscoverGamesActivity.class);

        RecyclerView list = games.findViewById(R.id.gamesList);
        // The adapter's count is checked, not the children, because a paged list lays out only the
        // pages near the one shown.
        waitUntil("the games", () -> list.getAdapter().getItemCount() == 3);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            final int position = i;
            list.scrollToPosition(position); // a swipe to the next page
            // The loop allows at most ten 16 ms frames, about 160 ms of simulated time. If the
            // holder is still missing after that, the next line finds none and the test fails.
            for (int frame = 0; frame < 10 && list.findViewHolderForAdapterPosition(position) == null; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            View page = list.findViewHolderForAdapterPosition(position).itemView;
            pages.add(text(page, R.id.gameTitle) + " / " + text(page, R.id.gameDescription) + " / "
                    + text(page, R.id.gameNotes));
        }
        assertEquals(Arrays.asList(
                "Ten-Pin / The classic: ten frames, strikes and spares. / All lanes",
                "EZ Bowling / Simple scoring for younger bowlers, bumpers up. / Ask at the desk",
                "Horse / Match your rival's shot or earn a letter. / Two players or more"), pages);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}

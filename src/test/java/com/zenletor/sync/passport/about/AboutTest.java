/*
 * Checks the About screen reached from the dashboard's drawer: its FAQ list, its app-detail rows
 * and its off-site links, and which intent a tap on each link starts. Both tests begin with
 * openAbout, which waits until the FAQ group has four children and two links exist, so the later
 * lookups by index find their rows. The helpers read the layout by position. Child 0 of the FAQ
 * and details groups is skipped, and links takes the aboutLayout children from index 2 up to the
 * last-but-one.
 */
package com.zenletor.sync.passport.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drawer About shows the FAQ (myAccount/faqGet) and the app information (system/applicationInformationGet);
 * the links open what the code opens.
 */
public class AboutTest extends AppTest {

    @Test
    public void drawerAboutShowsTheFaqAndTheAppInformation() {
        AboutActivity about = openAbout();

        ViewGroup faq = about.findViewById(R.id.faqList);
        List<String> questions = new ArrayList<>();
        // The loop starts at 1 because child 0 is not a question row. With the four children
        // openAbout waits for, this reads three questions.
        for (int i = 1; i < faq.getChildCount(); i++) questions.add(text(faq.getChildAt(i), R.id.faqItemQuestion));
        assertEquals(Arrays.asList("How do I join a game?", "How do I earn points?", "Can I change my centre?"),
                questions);
        // Child 2 is the second question row. Its answer starts GONE, and a click on the row
        // itself must make it VISIBLE.
        View answer = faq.getChildAt(2).findViewById(R.id.faqItemAnswer);
        assertEquals(View.GONE, answer.getVisibility());
        faq.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Show your member code at the desk whenever you bowl or buy.", text(faq.getChildAt(2),
                R.id.faqItemAnswer));

        ViewGroup details = about.findViewById(R.id.aboutAppDetails);
        List<String> rows = new ArrayList<>();
        // Label and value are joined with one space, so the expected strings carry the label's own
        // colon.
        for (int i = 1; i < details.getChildCount(); i++) {
            rows.add(text(details.getChildAt(i), R.id.aboutAppStatLabel) + " "
                    + text(details.getChildAt(i), R.id.aboutAppStatValue));
        }
        assertEquals(Arrays.asList("Developer: Zenletor", "Website: https://passport.example",
                "Feedback: apps@vendor.example", "Version: 1.0.10"), rows);
        assertEquals(Arrays.asList("Privacy policy", "Terms of use"), links(about));
    }

    @Test
    public void theLinksOpenTheBrowserAndTheMailApp() {
        AboutActivity about = openAbout();
        ViewGroup layout = about.findViewById(R.id.aboutLayout);
        ViewGroup details = about.findViewById(R.id.aboutAppDetails);

        // In aboutLayout, index 3 is the second link, because links reads from index 2 up to the
        // last-but-one child.
        layout.getChildAt(3).performClick(); // Terms of use
        Intent terms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://passport.example/terms", terms.getDataString());

        // In the details group, child 2 is the second row after the skipped child 0. This matches
        // the order asserted in the first test: developer, website, feedback, version.
        details.getChildAt(2).performClick(); // Website
        Intent website = nextStarted();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://passport.example", website.getDataString());

        details.getChildAt(3).performClick(); // Feedback
        Intent feedback = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:apps@vendor.example", feedback.getDataString());

        // performClick returns false when a view has no click listener, so the developer row must
        // not be clickable. The null check also shows that the earlier clicks left no extra
        // started intent behind.
        assertFalse(details.getChildAt(1).performClick()); // Developer: no link
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The member's dashboard, then About from the drawer, once the server's answers are shown. */
    private static AboutActivity openAbout() {
        storedSession("pat.member@example.com", server.signIn("pat.member@example.com", PASSWORD));
        DashboardActivity dashboard = launch(DashboardActivity.class);
        fromDrawer(dashboard, R.id.nav_about);
        AboutActivity about = follow(AboutActivity.class);
        // Both conditions are needed because the two sections fill separately. Four FAQ children
        // means the skipped child 0 plus three questions.
        waitUntil("the FAQ and the app information", () ->
                about.<ViewGroup>findViewById(R.id.faqList).getChildCount() == 4 && links(about).size() == 2);
        return about;
    }

    /** The off-site links: the rows between the two headings before them and the app details after them. */
    private static List<String> links(Activity about) {
        ViewGroup layout = about.findViewById(R.id.aboutLayout);
        List<String> links = new ArrayList<>();
        // With six children, only indices 2 and 3 are read, which gives the two links. Each child
        // in that range is cast to TextView.
        for (int i = 2; i < layout.getChildCount() - 1; i++) links.add(((TextView) layout.getChildAt(i)).getText().toString());
        return links;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

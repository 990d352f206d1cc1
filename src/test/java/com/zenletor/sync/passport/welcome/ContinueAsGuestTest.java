/*
 * Three Robolectric tests press the welcome screen's continue button. They check the outcome
 * through the test server, the stored preferences, the next started activity and the last toast.
 * The third test stops the server to force the failure path, then restarts it in the finally block
 * so that later tests find it running.
 */
package com.zenletor.sync.passport.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.mycenter.SelectCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Continue on the welcome screen makes an anonymous user, sends the language and opens centre selection. */
public class ContinueAsGuestTest extends AppTest {

    @Test
    public void continueCreatesAGuestAndOpensCentreSelection() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);

        welcome.findViewById(R.id.continueButton).performClick();

        follow(SelectCenterActivity.class);
        // The token stored by the guest sign-in is the key the server uses to answer both the
        // guest check and the language lookup.
        String token = preferences().getString("USER_AUTH_TOKEN", null);
        assertTrue(server.isGuest(token));
        // The language can reach the server after centre selection has opened, so the test waits
        // for it rather than reading it at once.
        waitUntil("the language to reach the server", () -> server.cultureCode(token) != null);
        assertEquals("en-US", server.cultureCode(token));
    }

    @Test
    public void aTurnedWelcomeScreenDoesNotOpenCentreSelectionAgain() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();

        welcome.get().findViewById(R.id.continueButton).performClick();
        assertEquals(SelectCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The first start was already taken off the queue above, so a start seen after this
        // recreation, as on a rotation, could only come from the new activity replaying the
        // earlier result.
        welcome.recreate();
        quiet();

        assertNull(shadowOf(app()).getNextStartedActivity());
        // An enabled button shows the recreated screen is not left waiting on the earlier request.
        assertTrue(welcome.get().findViewById(R.id.continueButton).isEnabled());
    }

    @Test
    public void aFailureShowsTheToast() {
        server.stop();
        try {
            WelcomeActivity welcome = launch(WelcomeActivity.class);

            welcome.findViewById(R.id.continueButton).performClick();

            waitUntil("the failure toast", () -> lastToast() != null);
            assertEquals(welcome.getString(R.string.error_message_anonymous_login_failed), lastToast());
            assertTrue(welcome.findViewById(R.id.continueButton).isEnabled());
        } finally {
            startServer();
        }
    }
}

/*
 * Signs members in from the welcome screen and checks where each lands and what is kept in shared
 * preferences. startSignIn opens Sign in from WelcomeActivity and signIn types credentials and
 * submits without waiting. Both are package-level and are reused by ResetPasswordTest. A member
 * with a centre reaches the dashboard, one without a centre reaches centre selection, and a wrong
 * password keeps the screen with an error.
 */
package com.zenletor.sync.passport.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.mycenter.SelectCenterActivity;
import com.zenletor.sync.passport.welcome.WelcomeActivity;

import org.junit.Test;

/** Sign in on the welcome screen stores the session, sends the language and opens the member's first screen. */
public class SignInTest extends AppTest {

    @Test
    public void aMemberWithACentreSignsInToTheDashboard() {
        SignInActivity signIn = startSignIn();

        signIn(signIn, "pat.member@example.com", PASSWORD);

        follow(DashboardActivity.class);
        // The token stored on the device must resolve on the server to the same member as the
        // email.
        String token = preferences().getString("USER_AUTH_TOKEN", null);
        assertEquals(server.memberIdentifier("pat.member@example.com"), server.memberIdentifier(token));
        assertEquals("pat.member@example.com", preferences().getString("USER_EMAIL", null));
        // the language is stored once the server has taken it
        waitUntil("the language to reach the server", () -> "en-US".equals(preferences().getString("USER_LANGUAGE", null)));
    }

    @Test
    public void aMemberWithoutCentreIsSentToCentreSelection() {
        SignInActivity signIn = startSignIn();

        // This account has no default centre, which sends it to centre selection instead of the
        // dashboard.
        signIn(signIn, "sam.newcomer@example.com", PASSWORD);

        follow(SelectCenterActivity.class);
    }

    @Test
    public void aWrongPasswordShowsTheIncorrectPasswordError() {
        SignInActivity signIn = startSignIn();

        // A well-formed password that is simply not this account's, so the server's refusal is
        // what is tested.
        signIn(signIn, "jo.single@example.com", "Strike8!");

        String incorrect = signIn.getString(R.string.error_incorrect_password);
        waitUntil("the incorrect password error", () -> incorrect.equals(error(signIn, R.id.formItemPassword)));
        // Nothing is stored, the button is enabled again for a retry and the screen stays open.
        assertTrue(preferences().getString("USER_AUTH_TOKEN", "").isEmpty());
        assertTrue(signIn.findViewById(R.id.signInButton).isEnabled());
        assertFalse(signIn.isFinishing());
    }

    /**
     * Package-level so the reset tests can start from the same screen.
     */
    static SignInActivity startSignIn() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        welcome.findViewById(R.id.signInButton).performClick();
        return follow(SignInActivity.class);
    }

    /**
     * Does not wait for the result; each caller follows or waits for its expected outcome.
     */
    static void signIn(SignInActivity signIn, String email, String password) {
        type(signIn, R.id.formItemEmail, email);
        type(signIn, R.id.formItemPassword, password);
        signIn.findViewById(R.id.signInButton).performClick();
    }
}

/*
 * Each test seeds the stored session (or leaves none) and the fake server, launches the launcher
 * screen, and asserts through follow which screen it starts next. The cases differ only in what
 * the session holds: nothing, a token that server.signIn did not issue, a fresh token with the
 * confirmation flag set, or a fresh token for an account with or without a centre.
 */
package com.zenletor.sync.passport.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.mycenter.SelectCenterActivity;
import com.zenletor.sync.passport.signup.EmailConfirmationActivity;
import com.zenletor.sync.passport.welcome.WelcomeActivity;

import org.junit.Test;

/** The launcher checks the stored session against myAccount/myInfo and opens the first screen. */
public class StartupRoutingTest extends AppTest {

    @Test
    public void withNoUserTheWelcomeScreenOpens() {
        launch(SplashActivity.class);

        follow(WelcomeActivity.class);
    }

    @Test
    public void aTokenTheServerRefusesSignsOutAndOpensWelcome() {
        // A literal token rather than one from server.signIn, so the account check has a token the
        // server refuses.
        storedSession("pat.member@example.com", "expired-token");

        launch(SplashActivity.class);

        follow(WelcomeActivity.class);
        // The check passes whether sign-out removes the key or blanks it.
        assertTrue(preferences().getString("USER_AUTH_TOKEN", "").isEmpty());
    }

    @Test
    public void anUnconfirmedAccountOpensEmailConfirmation() {
        storedSession("sam.newcomer@example.com", server.signIn("sam.newcomer@example.com", PASSWORD));
        // commit() writes synchronously, so the flag is stored before the launcher reads it.
        preferences().edit().putBoolean("USER_NEEDS_CONFIRMATION", true).commit();

        launch(SplashActivity.class);

        follow(EmailConfirmationActivity.class);
    }

    @Test
    public void aMemberWithoutCentreOpensCentreSelection() {
        // The same account as in the test above, now without the confirmation flag, so routing
        // falls through to the centre check.
        storedSession("sam.newcomer@example.com", server.signIn("sam.newcomer@example.com", PASSWORD));

        launch(SplashActivity.class);

        follow(SelectCenterActivity.class);
    }

    @Test
    public void aMemberWithACentreOpensTheDashboard() {
        storedSession("pat.member@example.com", server.signIn("pat.member@example.com", PASSWORD));

        launch(SplashActivity.class);

        follow(DashboardActivity.class);
        // myInfo stored the member's centre and member code
        assertEquals(server.memberIdentifier("pat.member@example.com"),
                preferences().getString("USER_CURRENT_MEMBER_IDENTIFIER", null));
    }
}

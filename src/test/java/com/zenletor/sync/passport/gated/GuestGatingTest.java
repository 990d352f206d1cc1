/*
 * Checks what a guest meets on members-only screens. Each one finishes and a gated screen takes
 * its place, showing that screen's title, its own message and a sign-up button. The second test
 * follows that button through the two-step sign-up. It then checks on the test server that the
 * guest's identifier is no longer a guest and shares the new email's member identifier.
 * continueAsGuest prepares both tests by tapping continue on the welcome screen and confirming the
 * stored token is a guest's.
 */
package com.zenletor.sync.passport.gated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.myoffers.MyOffersActivity;
import com.zenletor.sync.passport.mypreferences.MyPreferencesActivity;
import com.zenletor.sync.passport.myrewards.MyRewardsActivity;
import com.zenletor.sync.passport.myscores.MyScoresActivity;
import com.zenletor.sync.passport.signup.EmailConfirmationActivity;
import com.zenletor.sync.passport.signup.SignUpActivity;
import com.zenletor.sync.passport.welcome.WelcomeActivity;

import org.junit.Test;

/** A guest's members-only screens give way to the gated screen, whose button opens Sign up. */
public class GuestGatingTest extends AppTest {

    @Test
    public void eachMembersOnlyScreenOpensItsGatedScreen() {
        continueAsGuest();

        assertGated(MyScoresActivity.class, R.string.nav_menu_my_scores, R.string.gated_my_scores_message);
        assertGated(MyRewardsActivity.class, R.string.nav_menu_my_rewards, R.string.gated_my_rewards_message);
        assertGated(MyOffersActivity.class, R.string.nav_menu_my_offers, R.string.gated_my_offers_message);
        assertGated(MyPreferencesActivity.class, R.string.nav_menu_my_preferences, R.string.gated_my_preferences_message);
    }

    @Test
    public void theGatedButtonSignsTheGuestUpKeepingTheGuestsAccount() {
        continueAsGuest();
        // The guest's person identifier is read before sign-up so the same account can be looked
        // up on the server afterwards.
        String guest = preferences().getString("USER_PERSON_IDENTIFIER", null);
        // MyScores is used here as the members-only screen that hands over to the gated screen.
        launch(MyScoresActivity.class);
        GatedScreenActivity gated = follow(GatedScreenActivity.class);

        gated.findViewById(R.id.gatedButton).performClick();

        SignUpActivity signUp = follow(SignUpActivity.class);
        type(signUp, R.id.formItemEmail, "gus.guest@example.com");
        signUp.findViewById(R.id.checkEmailButton).performClick();
        // Sign-up uses two steps on one screen. The email check must finish and show the details
        // part before those fields are typed into.
        waitUntil("the details step", () -> signUp.findViewById(R.id.signUpUserInfo).getVisibility() == View.VISIBLE);
        type(signUp, R.id.formItemName, "Gus Guest");
        type(signUp, R.id.formItemPassword, "Split7/10");
        type(signUp, R.id.formItemPasswordConfirmation, "Split7/10");
        signUp.findViewById(R.id.createAccountButton).performClick();
        follow(EmailConfirmationActivity.class);
        // the guest's token went with the sign-up, so the guest's own account became the member's
        assertFalse(server.isGuest(guest));
        assertEquals(server.memberIdentifier("gus.guest@example.com"), server.memberIdentifier(guest));
    }

    private static void continueAsGuest() {
        launch(WelcomeActivity.class).findViewById(R.id.continueButton).performClick();
        nextStarted(); // centre selection, which a guest with no centre is sent to
        // This check guards the setup: the later checks mean something only if the stored token
        // belongs to a guest on the server.
        assertTrue(server.isGuest(preferences().getString("USER_AUTH_TOKEN", null)));
    }

    private static void assertGated(Class<? extends Activity> screen, int title, int message) {
        Activity membersOnly = launch(screen);

        GatedScreenActivity gated = follow(GatedScreenActivity.class);
        // isFinishing shows that the members-only screen closed itself rather than staying beneath
        // the gated one.
        assertTrue(membersOnly.isFinishing());
        assertEquals(gated.getString(title), ((TextView) gated.findViewById(R.id.toolbarTitle)).getText().toString());
        assertTrue(texts(gated).contains(gated.getString(message)));
        assertTrue(gated.findViewById(R.id.gatedButton).isShown());
    }
}

/*
 * Checks My Rewards for members with different balances on the test server: Pat's points, recent
 * activity and the screens its three buttons open; Jo's zero balance, with the redeem button gone
 * and the empty-activity text shown; and a warning dialog when notifications are off. signedIn
 * stores both a session and the member identifier before each launch.
 */
package com.zenletor.sync.passport.myrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.View;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.barcode.BarcodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** My Rewards shows the member's points and recent activity from myRewards/rewardsSummaryGet. */
public class MyRewardsTest extends AppTest {

    private static void signedIn(String email) {
        storedSession(email, server.signIn(email, PASSWORD));
        // The member identifier goes into shared preferences under the current-member key;
        // commit() writes synchronously, so it is in place before the activity starts.
        preferences().edit().putString("USER_CURRENT_MEMBER_IDENTIFIER", server.memberIdentifier(email)).commit();
    }

    @Test
    public void pointsAndActivityShowAndTheButtonsOpenTheirScreens() {
        signedIn("pat.member@example.com");
        MyRewardsActivity rewards = launch(MyRewardsActivity.class);

        // 450 is Pat's balance on the server; once it shows, the rest of the screen's texts are
        // read.
        waitUntil("the points", () -> texts(rewards).contains("450"));
        List<String> texts = texts(rewards);
        // newest first, as the server sends them
        assertTrue(texts.toString(), texts.indexOf("Bowling, 3 games") < texts.indexOf("Shoe rental"));
        // -200 is a redemption, shown with its minus sign.
        assertTrue(texts.contains("-200"));
        assertTrue(texts.contains("Welcome bonus"));
        assertFalse(texts.contains(rewards.getString(R.string.recent_activity_empty)));

        // Each button click is followed to the activity of the class it should start.
        rewards.findViewById(R.id.redeemPointsButton).performClick();
        follow(BarcodeActivity.class);

        rewards.findViewById(R.id.redeemInfoButton).performClick();
        follow(RewardsCatalogActivity.class);

        rewards.findViewById(R.id.referFriendButton).performClick();
        follow(RewardsReferralFormActivity.class);
    }

    @Test
    public void withNoPointsThereIsNothingToRedeem() {
        signedIn("jo.single@example.com");
        MyRewardsActivity rewards = launch(MyRewardsActivity.class);

        // Seeing the 0 balance tells that the summary has loaded before the button and empty text
        // are checked.
        waitUntil("the points", () -> texts(rewards).contains("0"));
        // With no points the redeem button is GONE, not merely invisible.
        assertEquals(View.GONE, rewards.findViewById(R.id.redeemPointsButton).getVisibility());
        assertTrue(texts(rewards).contains(rewards.getString(R.string.recent_activity_empty)));
    }

    @Test
    public void aMemberWithNotificationsOffIsWarned() {
        // Notifications are turned off before launch so the screen sees them off when it starts.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        signedIn("jo.single@example.com");
        MyRewardsActivity rewards = launch(MyRewardsActivity.class);

        waitUntil("the warning", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(rewards.getString(R.string.disabled_notifications_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}

/*
 * Opens the referral form from My Rewards and submits addresses typed into its input rows. Two
 * valid addresses must reach the server in field order, after which all three fields clear; an
 * address the server refuses keeps the typed text and shows the failure message. In both cases the
 * submit button ends enabled again.
 */
package com.zenletor.sync.passport.myrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;

import org.junit.Test;

import java.util.Arrays;

/** Refer a friend sends the entered addresses to myAccount/myFriendsRefer. */
public class ReferFriendsTest extends AppTest {

    private static final String PAT = "pat.member@example.com";

    private static RewardsReferralFormActivity openForm() {
        storedSession(PAT, server.signIn(PAT, PASSWORD));
        MyRewardsActivity rewards = launch(MyRewardsActivity.class);
        rewards.findViewById(R.id.referFriendButton).performClick();
        return follow(RewardsReferralFormActivity.class);
    }

    private static EditText field(RewardsReferralFormActivity form, int index) {
        // Each child of formInputs is one row holding an inputField; index 0 is the top row.
        return ((ViewGroup) form.findViewById(R.id.formInputs)).getChildAt(index).findViewById(R.id.inputField);
    }

    @Test
    public void theAddressesReachTheServerAndTheFieldsClear() {
        RewardsReferralFormActivity form = openForm();
        field(form, 0).setText("lee.friend@example.com");
        // The middle field stays blank: the server must receive only the two filled addresses, in
        // field order.
        field(form, 2).setText("kim.friend@example.com");

        form.findViewById(R.id.submitButton).performClick();

        waitUntil("the referrals", () -> !server.referrals(PAT).isEmpty()
                && texts(form).contains(form.getString(R.string.flash_message_updates_saved)));
        assertEquals(Arrays.asList("lee.friend@example.com", "kim.friend@example.com"), server.referrals(PAT));
        // The form has three fields, and every one must be empty after a successful send.
        for (int i = 0; i < 3; i++) assertEquals("", field(form, i).getText().toString());
        assertTrue(form.findViewById(R.id.submitButton).isEnabled());
    }

    @Test
    public void aRefusedAddressShowsTheFailureAndKeepsTheFields() {
        RewardsReferralFormActivity form = openForm();
        // Text without an @ sign, which must come back as the failure message and stay in the
        // field.
        field(form, 0).setText("not-an-address");

        form.findViewById(R.id.submitButton).performClick();

        waitUntil("the failure", () -> texts(form).contains(form.getString(R.string.referral_failed_message)));
        assertEquals("not-an-address", field(form, 0).getText().toString());
        assertTrue(form.findViewById(R.id.submitButton).isEnabled());
    }
}

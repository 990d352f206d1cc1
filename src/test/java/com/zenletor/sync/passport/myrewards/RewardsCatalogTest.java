/*
 * Opens the rewards catalogue through My Rewards for members with different centres and balances
 * and compares the texts shown with the server's data. An item's cost is read as the text straight
 * after its name in the screen's text list, so name and cost must stay adjacent in the layout. The
 * last test launches the catalogue with a token the server does not accept to reach the failure
 * toast.
 */
package com.zenletor.sync.passport.myrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;

import org.junit.Test;

import java.util.List;

/** How to redeem shows the centre's catalogue from myRewards/rewardsCenterGet. */
public class RewardsCatalogTest extends AppTest {

    private static RewardsCatalogActivity openCatalog(String email) {
        storedSession(email, server.signIn(email, PASSWORD));
        MyRewardsActivity rewards = launch(MyRewardsActivity.class);
        rewards.findViewById(R.id.redeemInfoButton).performClick();
        return follow(RewardsCatalogActivity.class);
    }

    @Test
    public void theCentresFiguresAndItemsShow() {
        RewardsCatalogActivity catalog = openCatalog("pat.member@example.com");

        waitUntil("the catalogue", () -> texts(catalog).contains("One lane hour"));
        List<String> texts = texts(catalog);
        assertTrue(texts.toString(), texts.contains("450"));
        assertTrue(texts.contains("Earn 5% cash back in points"));
        assertTrue(texts.contains("Redeem from 200 points"));
        // indexOf(name) + 1 picks the cost text that follows each item name, e.g. Shoe rental then
        // 200.
        assertEquals("200", texts.get(texts.indexOf("Shoe rental") + 1));
        assertEquals("400", texts.get(texts.indexOf("One free game") + 1));
        assertEquals("1500", texts.get(texts.indexOf("One lane hour") + 1));
        assertEquals(View.VISIBLE, catalog.findViewById(R.id.redeemPointsButton).getVisibility());
    }

    @Test
    public void aFractionalCashBackShowsAndNoPointsHideRedeem() {
        RewardsCatalogActivity catalog = openCatalog("jo.single@example.com");

        waitUntil("the catalogue", () -> texts(catalog).contains("Soft drink"));
        // 3.5 shows that a fractional cash-back rate keeps its decimal rather than being rounded.
        assertTrue(texts(catalog).contains("Earn 3.5% cash back in points"));
        assertTrue(texts(catalog).contains("Redeem from 100 points"));
        // Jo has no points, so redeem is GONE here as on My Rewards.
        assertEquals(View.GONE, catalog.findViewById(R.id.redeemPointsButton).getVisibility());
    }

    @Test
    public void aMemberWithoutCentreSeesNoCatalogueCard() {
        RewardsCatalogActivity catalog = openCatalog("sam.newcomer@example.com");

        TextView footer = catalog.findViewById(R.id.rewardsListCardFooter);
        // The footer reading 0 points tells that loading has finished, since the card it belongs
        // to stays hidden for a member without a centre.
        waitUntil("the catalogue", () -> footer.getText().toString().equals("Redeem from 0 points"));
        assertEquals(View.GONE, catalog.findViewById(R.id.rewardsCatalogCard).getVisibility());
    }

    @Test
    public void aFailureShowsTheToast() {
        // The catalogue is launched directly with a token the server rejects, so its request
        // fails.
        storedSession("pat.member@example.com", "expired-token");
        RewardsCatalogActivity catalog = launch(RewardsCatalogActivity.class);

        waitUntil("the failure toast", () -> lastToast() != null);
        assertEquals("Unable to retrieve rewards catalog.", lastToast());
        // After the failure no catalogue items may appear.
        assertFalse(texts(catalog).contains("Shoe rental"));
    }
}

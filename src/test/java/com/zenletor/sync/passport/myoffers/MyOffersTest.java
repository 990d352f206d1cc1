/*
 * Follows a member from the drawer to the offers list, into one coupon's detail and on to its
 * redeem code. rows reads each list row as either a section header or a coupon title, top to
 * bottom, so the expected list checks the order, the grouping under the two headings and that the
 * expired offer is left out. The test draws with native graphics so the QR bitmap holds real
 * pixels that can be decoded back to the coupon code.
 */
package com.zenletor.sync.passport.myoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.barcode.BarcodeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drawer My Offers lists the coupons, this centre's first; a coupon opens its detail; Redeem shows its code. */
@Config(qualifiers = "h1200dp") // a screen tall enough to show every offer
public class MyOffersTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to read the QR picture
    public void theOffersListThisCentresCouponsFirstAndRedeemShowsTheCouponsCode() throws Exception {
        fromDrawer(dashboardOf("jo.single@example.com"), R.id.nav_my_offers); // Northpoint Bowl
        MyOffersActivity offers = follow(MyOffersActivity.class);

        // Six rows: two headings and four coupons; waiting for all six makes sure every row is
        // bound before the list is compared.
        waitUntil("the offers", () -> rows(offers).size() == 6);
        assertEquals(Arrays.asList(offers.getString(R.string.my_center_offers_heading), "Free soda",
                offers.getString(R.string.other_center_offers_heading), "Free shoe rental", "$5 off a lane hour",
                "Buy one game, get one"), rows(offers)); // the expired offer left out
        assertFalse(offers.findViewById(R.id.loadingView).isShown());
        assertFalse(offers.findViewById(R.id.emptyOffersView).isShown());
        // Child 3 is the first coupon under the other-centres heading: heading, Free soda,
        // heading, Free shoe rental.
        list(offers).getChildAt(3).performClick();

        CouponDetailActivity coupon = follow(CouponDetailActivity.class);
        assertTrue(texts(coupon).containsAll(Arrays.asList("Free shoe rental", "Lakeside Lanes",
                "One free pair of shoes with any game.")));
        coupon.findViewById(R.id.couponRedeemButton).performClick();

        Intent redeem = nextStarted();
        BarcodeActivity code = launch(BarcodeActivity.class, redeem);
        // Decoding the QR picture must give back the coupon's code.
        assertEquals("CPN-LAKE-0001", qrCode(code.findViewById(R.id.memberCodeQrImage)));
        assertTrue(texts(code).containsAll(Arrays.asList("Free shoe rental", "One free pair of shoes with any game.")));
    }

    private static RecyclerView list(MyOffersActivity offers) {
        return offers.findViewById(R.id.myOffersList);
    }

    /** Each row's header or coupon title, top to bottom. */
    private static List<String> rows(MyOffersActivity offers) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list(offers).getChildCount(); i++) {
            TextView header = list(offers).getChildAt(i).findViewById(R.id.sectionHeaderTitle);
            TextView title = list(offers).getChildAt(i).findViewById(R.id.couponItemTitle);
            // Each row has either a heading or a coupon title; whichever exists is read, and a row
            // with neither would throw.
            rows.add((header != null ? header : title).getText().toString());
        }
        return rows;
    }
}

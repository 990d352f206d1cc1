package com.zenletor.sync.passport.syncapi;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.squareup.moshi.JsonAdapter;
import com.zenletor.sync.passport.data.model.Coupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.Instant;

/** The Sync API's JSON, read by the Moshi that SyncApiModule gives Retrofit, into the offers' model. */
@RunWith(RobolectricTestRunner.class)
public class SyncApiMoshiTest {

    private final JsonAdapter<Coupon> coupons = new SyncApiModule().provideMoshi().adapter(Coupon.class);

    @Test
    public void readsCouponWithItsExpiryAndKeepsItThroughAParcel() throws Exception {
        Coupon coupon = coupons.fromJson("{\"couponIdentifier\":\"c1\",\"couponHeadline\":\"Two for one\","
                + "\"couponBody\":\"Shoes free\",\"urlCouponImage\":\"http://img/c1.png\","
                + "\"dateExpires\":\"2026-12-31T22:00:00\"}");

        assertEquals("Two for one", coupon.getTitle());
        assertEquals("Shoes free", coupon.getDescription());
        // the API's dates carry no zone: they are read as UTC
        assertEquals(Instant.parse("2026-12-31T22:00:00Z"), coupon.getDateExpires());

        Parcel parcel = Parcel.obtain();
        coupon.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(coupon, Coupon.CREATOR.createFromParcel(parcel));
    }
}

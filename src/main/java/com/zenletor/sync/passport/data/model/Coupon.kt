/*
 * Models a coupon with Moshi-mapped JSON names and makes it Parcelable. writeToParcel writes seven
 * strings and then the expiry Instant, and CREATOR reads them back in that same order, so both
 * lists must change together.
 */
package com.zenletor.sync.passport.data.model

import android.os.Parcel
import android.os.Parcelable
import com.zenletor.sync.passport.data.resourceIdentifier
import com.squareup.moshi.Json
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * offerID defaults to at most the first four characters of resourceIdentifier(), and dateExpires
 * defaults to the largest local date-time in the device's zone, which is a far-future instant.
 */
data class Coupon(
    var couponIdentifier: String,
    @Json(name = "couponHeadline") var title: String,
    @Json(name = "couponBody") var description: String,
    @Json(name = "urlCouponImage") var urlImage: String,
    var accountIdentifier: String = "",
    var accountName: String = "",
    var offerID: String = resourceIdentifier().take(4),
    var dateExpires: Instant = LocalDateTime.MAX.atZone(ZoneId.systemDefault())
        .toInstant()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                // Reads the seven strings in the order they were written, then the Instant; a null
                // string throws at !!, although writeToParcel writes only non-null properties.
                return Coupon(
                    parcel.readString()!!,  // 0
                    parcel.readString()!!,  // 1
                    parcel.readString()!!,  // 2
                    parcel.readString()!!,  // 3 NOT NULL
                    parcel.readString()!!,  // 4
                    parcel.readString()!!,  // 5
                    parcel.readString()!!,  // 6
                    parcel.readSerializable() as Instant // 7
                )
            }

            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponIdentifier)  // 0
        parcel.writeString(title)  // 1
        parcel.writeString(description)  // 2
        parcel.writeString(urlImage)  // 3 NOT NULL
        parcel.writeString(accountIdentifier)  // 4
        parcel.writeString(accountName)  // 5
        parcel.writeString(offerID)  // 6
        // The Instant goes through Java serialization, so the reader must cast the result of
        // readSerializable back to Instant.
        parcel.writeSerializable(dateExpires)  // 7
    }
}

/*
 * Holds one bowling center's site, address, contact, location and hours data, and flattens it to
 * an Android Parcel and back. writeToParcel writes the fields in constructor order, and CREATOR
 * reads them back by position in that same order, so both lists must change together. Defaults let
 * a center be built with only some fields given.
 */
package com.zenletor.sync.passport.syncapi.models

import android.os.Parcel
import android.os.Parcelable

data class BowlingCenter(
    val siteIdentifier:String = "",
    val name:String = "",
    val urlLogo: String = "",
    val accountIdentifier:String = "",
    val addrCity:String = "",
    val addrCountry:String = "",
    val addrPostal:String = "",
    val addrStateProv:String = "",
    val addrStreet:String = "",
    val addrFormatted:String = "",
    val description:String = "",
    val distanceMeters:Double = 50000.0,
    val email:String = "",
    val latitude:Double = 0.0,
    val longitude:Double = 0.0,
    val websiteReservations:String = "",
    val hoursOperation:String = "",
    val minutesOffUTC:Int = 0,
    val phone:String = "",
    val website:String = "",
    val usesWaitlists:Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BowlingCenter> = object : Parcelable.Creator<BowlingCenter> {
            // Each read must match the type and slot of its write. The !! calls rely on every
            // string field being non-null when written.
            override fun createFromParcel(parcel: Parcel): BowlingCenter = BowlingCenter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            // Parcelable.Creator requires this for typed arrays, and its entries start as null.
            override fun newArray(size: Int): Array<BowlingCenter?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int=0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(siteIdentifier)
        writeString(name)
        writeString(urlLogo)
        writeString(accountIdentifier)
        writeString(addrCity)
        writeString(addrCountry)
        writeString(addrPostal)
        writeString(addrStateProv)
        writeString(addrStreet)
        writeString(addrFormatted)
        writeString(description)
        writeDouble(distanceMeters)
        writeString(email)
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(websiteReservations)
        writeString(hoursOperation)
        writeInt(minutesOffUTC)
        writeString(phone)
        writeString(website)
        // The flag is stored as an Int, so true writes 1 and false writes 0, and createFromParcel
        // maps any nonzero value back to true.
        writeInt(if (usesWaitlists) 1 else 0)
    }
}

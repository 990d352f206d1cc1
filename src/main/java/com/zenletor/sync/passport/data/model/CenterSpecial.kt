/*
 * Room entity and Parcelable for a center special keyed by channelIdentifier; every field has a
 * default, and dateExpires starts at Instant.MIN.
 */
package com.zenletor.sync.passport.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.Instant

@Entity
@Keep
@Parcelize
data class CenterSpecial(
    @PrimaryKey var channelIdentifier: String = "",
    var siteIdentifier : String = "",
    var name: String = "",
    var title : String = "",
    var description: String = "",
    var dateExpires: Instant = Instant.MIN,
    var urlImage: String = "")
    : Parcelable

/*
 * A Parcelable barcode record. Every field defaults to an empty string, so it can be built without
 * arguments.
 */
package com.zenletor.sync.passport.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeItem(
    val code: String = "",
    val title: String = "",
    val description: String = "",
) : Parcelable

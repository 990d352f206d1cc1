/*
 * Builds list rows for suggested bowling centers: create() inflates the suggested-result layout
 * and wraps it, and bind() fills the row's logo, name and formatted address from one
 * BowlingCenter, looking each view up by id on every call.
 */
package com.zenletor.sync.passport.mycenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.loadImage
import com.zenletor.sync.passport.syncapi.models.BowlingCenter

data class SuggestedCenterViewHolder(
    val view: View
) : BowlingCenterViewHolder(view) {

    companion object {
        const val TYPE = 0
        private const val layoutResource = R.layout.list_item_bowling_center_suggested_result

        fun create(parent: ViewGroup): SuggestedCenterViewHolder {
            // attachToRoot is false, so the parent only supplies layout parameters and the list
            // attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(
                layoutResource,
                parent,
                false
            )

            return SuggestedCenterViewHolder(view)
        }
    }

    fun bind(bowlingCenter: BowlingCenter) {
        view.findViewById<ImageView>(R.id.bowlingCenterLogo).loadImage(bowlingCenter.urlLogo)
        view.findViewById<TextView>(R.id.bowlingCenterName).text = bowlingCenter.name
        view.findViewById<TextView>(R.id.bowlingCenterAddress).text = bowlingCenter.addrFormatted
    }
}

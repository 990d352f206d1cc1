/*
 * Shows one nearby bowling center as a list row: create inflates the row layout, then bind fills
 * the logo, name and address from a BowlingCenter.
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

data class NearbyCenterViewHolder(val view: View) : BowlingCenterViewHolder(view) {
    companion object {
        /**
         * View type 1; the other holders use 2, 3 and 4, which keeps each row kind distinct.
         */
        const val TYPE = 1
        private val layoutResource = R.layout.list_item_bowling_center_nearby_result

        fun create(parent: ViewGroup): NearbyCenterViewHolder {
            // With attachToRoot false, parent supplies the layout params, but the view comes back
            // unattached for the list to add.
            val itemView = LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
            return NearbyCenterViewHolder(itemView)
        }
    }

    fun bind(bowlingCenter: BowlingCenter) {
        val logo = view.findViewById<ImageView>(R.id.bowlingCenterLogo)
        logo.loadImage(bowlingCenter.urlLogo)
        val name = view.findViewById<TextView>(R.id.bowlingCenterName)
        name.text = bowlingCenter.name
        val address = view.findViewById<TextView>(R.id.bowlingCenterAddress)
        address.text = bowlingCenter.addrFormatted
    }
}

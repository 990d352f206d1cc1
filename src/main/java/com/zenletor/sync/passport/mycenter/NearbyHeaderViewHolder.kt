/*
 * Static header row for nearby results: create inflates the header layout into a new holder, and
 * there is no bind step.
 */
package com.zenletor.sync.passport.mycenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenletor.sync.passport.R

data class NearbyHeaderViewHolder(val view: View) : BowlingCenterViewHolder(view) {
    companion object {
        /**
         * View type 2, distinct from the other holders' 1, 3 and 4.
         */
        const val TYPE = 2
        private val layoutResource = R.layout.list_item_bowling_center_result_header

        fun create(parent: ViewGroup): NearbyHeaderViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
            return NearbyHeaderViewHolder(itemView)
        }
    }
}

/*
 * Row shown for an empty bowling center result: create inflates the empty-result layout, and
 * nothing is bound afterwards.
 */
package com.zenletor.sync.passport.mycenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenletor.sync.passport.R

data class NoBowlingCentersViewHolder(val view: View) : BowlingCenterViewHolder(view) {
    companion object {
        /**
         * View type 4, distinct from the other holders' 1, 2 and 3.
         */
        const val TYPE = 4
        private val layoutResource = R.layout.list_item_bowling_center_empty_result

        fun create(parent: ViewGroup): NoBowlingCentersViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
            return NoBowlingCentersViewHolder(itemView)
        }
    }
}

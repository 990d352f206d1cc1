/*
 * Row for zip code search: create inflates its layout into a new holder, and nothing here binds
 * data to it.
 */
package com.zenletor.sync.passport.mycenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenletor.sync.passport.R

data class SearchZipViewHolder(val view: View) : BowlingCenterViewHolder(view) {
    companion object {
        /**
         * View type 3, distinct from the other holders' 1, 2 and 4.
         */
        const val TYPE = 3
        private val layoutResource = R.layout.list_item_bowling_center_result_search_zip

        fun create(parent: ViewGroup): SearchZipViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
            return SearchZipViewHolder(itemView)
        }
    }
}

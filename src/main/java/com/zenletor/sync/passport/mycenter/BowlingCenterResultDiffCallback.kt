/*
 * Tells DiffUtil how to match bowling center result rows: suggested and nearby items match by site
 * identifier, other rows by equality, and contents always compare by equality.
 */
package com.zenletor.sync.passport.mycenter

import androidx.recyclerview.widget.DiffUtil

class BowlingCenterResultDiffCallback : DiffUtil.ItemCallback<BowlingCenterResultItem>() {

    override fun areItemsTheSame(
        oldItem: BowlingCenterResultItem,
        newItem: BowlingCenterResultItem
    ): Boolean {
        // A suggested and a nearby item for the same site never match, because both types must
        // agree.
        return if (oldItem is SuggestedItem && newItem is SuggestedItem) {
            oldItem.bowlingCenter.siteIdentifier == newItem.bowlingCenter.siteIdentifier
        } else if (oldItem is NearbyItem && newItem is NearbyItem) {
            oldItem.bowlingCenter.siteIdentifier == newItem.bowlingCenter.siteIdentifier
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(
        oldItem: BowlingCenterResultItem,
        newItem: BowlingCenterResultItem
    ): Boolean {
        return oldItem == newItem
    }
}

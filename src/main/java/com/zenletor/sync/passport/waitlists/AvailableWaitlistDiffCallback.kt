/*
 * Tells DiffUtil how to compare WaitlistEntry items: it matches them by waitListEntryIdentifier
 * and compares their contents with equals.
 */
package com.zenletor.sync.passport.waitlists

import androidx.recyclerview.widget.DiffUtil

import com.zenletor.sync.passport.data.model.WaitlistEntry

class AvailableWaitlistDiffCallback : DiffUtil.ItemCallback<WaitlistEntry>() {

    override fun areItemsTheSame(oldItem: WaitlistEntry, newItem: WaitlistEntry): Boolean {
        return oldItem.waitListEntryIdentifier == newItem.waitListEntryIdentifier
    }

    override fun areContentsTheSame(oldItem: WaitlistEntry, newItem: WaitlistEntry): Boolean {
        // Kotlin == calls equals. DiffUtil checks contents only for pairs that areItemsTheSame has
        // already matched by identifier.
        return oldItem == newItem
    }
}

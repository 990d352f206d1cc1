/*
 * Shows waitlist entries in a RecyclerView; ListAdapter diffs each submitted list with
 * AvailableWaitlistDiffCallback, and ActiveWaitlistViewHolder builds and fills each row.
 */
package com.zenletor.sync.passport.waitlists

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zenletor.sync.passport.data.model.WaitlistEntry

/**
 * Adapter for a list of waitlist entries
 */
class WaitlistItemsAdapter : ListAdapter<WaitlistEntry, ActiveWaitlistViewHolder>(AvailableWaitlistDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveWaitlistViewHolder {
        return ActiveWaitlistViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ActiveWaitlistViewHolder, position: Int) {
        // getItem reads from the list most recently submitted and diffed.
        holder.bind(getItem(position))
    }
}

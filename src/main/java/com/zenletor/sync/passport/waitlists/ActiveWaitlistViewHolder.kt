/*
 * Holds one dashboard waitlist row and fills its title, predicted time and queue position from a
 * WaitlistEntry. The companion inflates the row layout to build a new holder.
 */
package com.zenletor.sync.passport.waitlists

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.zoned

class ActiveWaitlistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(waitlistEntry: WaitlistEntry) {
        this.itemView.findViewById<TextView>(R.id.waitlistTitle)
            .setText(waitlistEntry.waitListName)

        this.itemView.findViewById<TextView>(R.id.waitlistEta)
            .setText(waitlistEntry.datePredicted.zoned(), R.string.format_waitlist_eta)

        // Positions above 1 use the plural parties-ahead format. A position of 1, or any lower
        // value such as 0, shows the you're-next text instead.
        val placeInQueueText = if (waitlistEntry.positionOnList > 1) {
            R.string.format_waitlist_parties_ahead_plural
        } else {
            R.string.format_waitlist_youre_next
        }

        this.itemView.findViewById<TextView>(R.id.waitlistQueue)
            .setText(waitlistEntry.positionOnList, placeInQueueText)
    }

    companion object {
        fun create(parent: ViewGroup): ActiveWaitlistViewHolder {
            return ActiveWaitlistViewHolder(parent.inflate(R.layout.list_item_dashboard_waitlist_entry, false))
        }
    }
}

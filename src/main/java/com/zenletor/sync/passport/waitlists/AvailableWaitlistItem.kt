/*
 * Renders one row per available waitlist, with its name and an estimated wait equal to minutes per
 * entry times queued entries. bind passes that total to calculateWaitTime, which picks one of
 * three string resources by range.
 */
package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.widget.TextView
import com.zenletor.sync.passport.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class AvailableWaitlistItem(
    val waitlist: AvailableWaitlist
) : Item() {

    /**
     * A stable id from the identifier's hash, so rows can be matched across updates, though
     * distinct identifiers may still collide.
     */
    override fun getId(): Long {
        return waitlist.waitListIdentifier.hashCode().toLong()
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.waitlistTitle).text = waitlist.name
        view.findViewById<TextView>(R.id.waitlistEta).text = calculateWaitTime(
            view.context,
            waitlist.waitingMinutesPerEntry * waitlist.countEntries
        )
    }

    override fun getLayout() = R.layout.list_item_waitlists_available_entry

    private fun calculateWaitTime(context: Context, minutes: Int): String {
        // Totals under 2 minutes, including 0 and negative values, show no wait.
        return if (minutes < 2) {
            context.getString(R.string.no_wait)
        } else if (minutes in 2..59) {
            String.format(context.getString(R.string.minute_wait), minutes)
        } else {
            // For example, 135 minutes gives hour 2 and 15 remaining minutes.
            val hour = minutes / 60
            String.format(context.getString(R.string.hour_minute_wait), hour, minutes - hour * 60)
        }
    }
}

/*
 * Renders one waitlist entry as a Groupie list row with title, estimated time, queue position,
 * guest and resource details, and an expandable section holding the option and action rows. Edit
 * and Delete taps are not handled here: they are wrapped in Action values and passed to the
 * listener given at construction. The expanded state lives in showDetails on the item. The toggle
 * listener set in createViewHolder writes it and bind reads it back, so a recycled view takes on
 * the state of whichever item it now shows.
 */
package com.zenletor.sync.passport.waitlists

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.extensions.setPluralText
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.zoned
import com.zenletor.sync.passport.widgets.ReadOnlyFormItem
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class WaitlistEntryItem (
        val waitlistEntry: WaitlistEntry,
        private val itemActionListener: (Action<WaitlistEntry>) -> Unit
) : Item() {

    /**
     * Starts collapsed and is held only by this item object, so a newly built item for the same
     * entry shows collapsed again.
     */
    private var showDetails: Boolean = false

    /**
     * Groupie compares rows by this id, so an entry keeps the same id across rebinds as long as
     * its identifier string is unchanged.
     */
    override fun getId(): Long = waitlistEntry.waitListEntryIdentifier.hashCode().toLong()

    override fun getLayout(): Int = R.layout.list_item_waitlist_entry_compact

    override fun createViewHolder(itemView: View): ViewHolder {
        val holder = super.createViewHolder(itemView)
        // Attached once per created view, not on every bind, so it keeps the state on the item the
        // view shows now. Each toggle shows or hides both the options and actions rows together.
        itemView.findViewById<CheckBox>(R.id.expandCollapseToggle).setOnCheckedChangeListener { _, isChecked ->
            (holder.item as? WaitlistEntryItem)?.showDetails = isChecked
            holder.containerView.findViewById<View>(R.id.itemOptions)!!.visibility = if (isChecked) View.VISIBLE else View.GONE
            holder.containerView.findViewById<View>(R.id.itemActions)!!.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        return holder
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.containerView.run {

            findViewById<TextView>(R.id.waitlistTitle).setText(waitlistEntry.waitListName)

            findViewById<TextView>(R.id.waitlistEta)
                    .setText(waitlistEntry.datePredicted.zoned(), R.string.format_waitlist_eta)

            // more than one position means parties ahead, otherwise the guest is next
            val partiesAheadStringId = if (waitlistEntry.positionOnList > 1) R.string.format_waitlist_parties_ahead_plural
            else R.string.format_waitlist_youre_next

            // Position 1, or anything lower, selects the next-up string, while position 4 selects
            // the plural one; the position itself is passed in either case.
            findViewById<TextView>(R.id.waitlistQueue)
                    .setText(waitlistEntry.positionOnList, partiesAheadStringId)

            findViewById<ReadOnlyFormItem>(R.id.guestName)
                    .valueText = waitlistEntry.guestListName

            findViewById<ReadOnlyFormItem>(R.id.guestCount).valueTextView
                    .setPluralText(waitlistEntry.guestCount, R.plurals.format_guest_count)

            findViewById<ReadOnlyFormItem>(R.id.resourceCount).valueTextView
                    .setPluralText(waitlistEntry.resourceCount, R.plurals.format_resources_lanes_count)

             // With a resource count of 0, both the resource row and the edit button are hidden,
             // so Edit can only be sent for entries that have resources.
             findViewById<ReadOnlyFormItem>(R.id.resourceCount).visibility =
                    if (waitlistEntry.resourceCount > 0) View.VISIBLE else View.GONE

            findViewById<Button>(R.id.waitlistEditOptionsButton).visibility =
                    if (waitlistEntry.resourceCount > 0) View.VISIBLE else View.GONE

            // Listeners are set again on every bind so they capture the entry of the item now
            // bound, not one from an earlier bind of this view.
            findViewById<Button>(R.id.waitlistEditOptionsButton)
                    .setOnClickListener {
                        itemActionListener.invoke(Action.Edit(waitlistEntry))
                    }

            findViewById<Button>(R.id.waitlistDeleteEntryButton)
                    .setOnClickListener {
                        itemActionListener.invoke(Action.Delete(waitlistEntry))
                    }

            // The toggle listener only fires when the checked state changes, so the two rows below
            // are set here directly to keep them matching showDetails when it does not change.
            findViewById<CheckBox>(R.id.expandCollapseToggle).isChecked = showDetails
            findViewById<LinearLayout>(R.id.itemOptions).visibility = if (showDetails) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.itemActions).visibility = if (showDetails) View.VISIBLE else View.GONE


        }
    }
}

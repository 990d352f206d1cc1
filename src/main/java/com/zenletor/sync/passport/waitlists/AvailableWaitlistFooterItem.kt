/*
 * Renders the footer row of the available-waitlists list, showing the bowling center's
 * reservations website as text and hiding it when the center is null or the address is blank.
 */
package com.zenletor.sync.passport.waitlists

import android.view.View
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import kotlinx.android.synthetic.main.list_item_waitlists_available_footer_primary.*

class AvailableWaitlistFooterItem(
    private val bowlingCenter: BowlingCenter?
) : Item() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.apply {

            waitlistFooterWebsite.text = bowlingCenter?.websiteReservations
                ?.replace("http://", "")

            waitlistFooterWebsite.visibility =
                if (bowlingCenter?.websiteReservations.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    override fun getLayout() = R.layout.list_item_waitlists_available_footer_primary
}

/*
 * A Groupie list item that inflates the section header layout; bind is empty, so it shows the
 * layout's own content.
 */
package com.zenletor.sync.passport.waitlists

import com.zenletor.sync.passport.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class WaitlistEntriesHeaderItem : Item() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
    }

    override fun getLayout(): Int = R.layout.list_item_section_header
}

/*
 * A Groupie list item that shows a header and a message from string resources in a layout the
 * caller chooses.
 */
package com.zenletor.sync.passport.widgets

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.zenletor.sync.passport.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class MessagePlaceholderItem(
    @StringRes private val headerId: Int,
    @StringRes private val messageId: Int,
    @LayoutRes private val layoutId: Int
) : Item() {

    /**
     * The given layout needs TextViews with the ids itemHeader and itemText; if either is missing,
     * the lookup returns null and setText throws.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) = with(viewHolder.containerView) {
        findViewById<TextView>(R.id.itemHeader).setText(headerId)
        findViewById<TextView>(R.id.itemText).setText(messageId)
    }

    override fun getLayout(): Int = layoutId
}

/*
 * Groupie list item that renders a section header title from a string resource into the layout it
 * was given, spanning a full row when shown in a grid.
 */
package com.zenletor.sync.passport.widgets

import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.zenletor.sync.passport.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class SectionHeaderItem(@StringRes val titleId: Int, @LayoutRes private val layoutId: Int) : Item() {
    /**
     * The string resource id doubles as the item id, so two headers with the same title get the
     * same id.
     */
    override fun getId(): Long {
        return titleId.toLong()
    }

    override fun getLayout(): Int {
        return layoutId
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.containerView.findViewById<TextView>(R.id.sectionHeaderTitle).setText(titleId)
    }

    /**
     * Returning spanCount makes the header take every column.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }

}

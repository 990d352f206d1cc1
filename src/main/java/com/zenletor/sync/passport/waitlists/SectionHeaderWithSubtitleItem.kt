/*
 * Groupie list row that shows a title and a subtitle. Each text comes from its string resource
 * when that id is positive, and otherwise from the matching nullable string field.
 */
package com.zenletor.sync.passport.waitlists

import android.widget.TextView

import com.zenletor.sync.passport.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class SectionHeaderWithSubtitleItem(private val titleRes: Int, private val subtitleRes: Int) : Item() {
    var title: String? = null
    var subtitle: String? = null
    override fun getId(): Long {
        // The strings count beside the resource ids, so string-based headers with both ids 0 differ
        // by their text.
        return ("" + titleRes + subtitleRes + title + subtitle).hashCode().toLong()
    }

    /**
     * When an id is 0 or below, the matching string must be set before binding, or that line shows
     * empty.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.containerView
        val titleTextView = view.findViewById<TextView>(R.id.headerTitle)
        if (titleRes > 0) {
            titleTextView.setText(titleRes)
        } else {
            titleTextView.text = title
        }
        val subtitleTextView = view.findViewById<TextView>(R.id.headerSubtitle)
        if (subtitleRes > 0) {
            subtitleTextView.setText(subtitleRes)
        } else {
            subtitleTextView.text = subtitle
        }
    }

    override fun getLayout(): Int {
        return R.layout.list_item_section_header_with_subtitle
    }
}

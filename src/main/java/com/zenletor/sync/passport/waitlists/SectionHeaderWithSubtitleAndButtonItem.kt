package com.zenletor.sync.passport.waitlists

import android.widget.Button
import android.widget.TextView

import com.zenletor.sync.passport.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * A resource id of 0 or less means the matching string property is shown instead. Set those
 * properties before the item is bound.
 */
class SectionHeaderWithSubtitleAndButtonItem(private val titleRes: Int, private val subtitleRes: Int, private val buttonTitleRes: Int, val adapterOnClick: () -> Unit) : Item() {

    var title: String? = null
    var subtitle: String? = null
    var buttonTitle: String? = null
    override fun getId(): Long {
        // The id comes from the two resource ids joined as decimal text and the title and subtitle
        // strings. The button does not affect it, so two headers built from the same ids and
        // strings share one id.
        return ("" + titleRes + subtitleRes + title + subtitle).hashCode().toLong()
    }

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

        val buttonView = view.findViewById<Button>(R.id.refreshButton)
        if (buttonTitleRes > 0) {
            buttonView.setText(buttonTitleRes)
        } else {
            buttonView.text = buttonTitle
        }

        // Each bind replaces the listener, so a recycled button calls only this item's callback.
        buttonView.setOnClickListener({ adapterOnClick() })
    }

    override fun getLayout(): Int {
        return R.layout.list_item_section_header_with_subtitle_button
    }
}

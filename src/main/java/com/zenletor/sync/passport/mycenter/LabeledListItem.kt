/*
 * Groupie row that puts a label and its content into the two text views of the label-and-text
 * layout. A click calls onClick with the label first and the content second. Without a handler,
 * the click listener does nothing.
 */
package com.zenletor.sync.passport.mycenter

import android.widget.TextView

import com.zenletor.sync.passport.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class LabeledListItem(private val label: String, val content: String, val onClick: ((String, String) -> Any)? = null) : Item() {
	override fun bind(viewHolder: ViewHolder, position: Int) {
		with(viewHolder.itemView) {
			findViewById<TextView>(R.id.itemLabel).text = label
			findViewById<TextView>(R.id.itemText).text = content
			if (onClick != null) {
				isClickable = true
				isFocusable = true
			} else {
				isClickable = false
				isFocusable = false
			}
			setOnClickListener {
				onClick?.invoke(label, content)
			}
		}
	}

	override fun getLayout(): Int = R.layout.list_item_label_and_text
}

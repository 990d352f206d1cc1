// Stand-in for Groupie's GroupieViewHolder (library not served here): the RecyclerView holder of
// one item's view; it passes clicks on the row to the adapter's item click listener.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    /** The item bound to this view, or null while unbound. */
    internal var item: Item<*>? = null
        private set

    internal fun bind(item: Item<*>, onItemClickListener: OnItemClickListener?) {
        this.item = item
        if (onItemClickListener != null) {
            itemView.setOnClickListener { view -> this.item?.let { onItemClickListener.onItemClick(it, view) } }
        }
    }

    internal fun unbind() {
        item = null
    }
}

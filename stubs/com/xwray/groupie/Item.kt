// Stand-in for Groupie's Item (library not served here): one row of a GroupAdapter, with its layout,
// its id, its span in a grid and the binding of its data to the row's views.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class Item<VH : GroupieViewHolder> : Group {

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    /**
     * Tells rows apart when the list is updated. Items that give none are told apart by their
     * layout alone, and an update rebinds them in place.
     */
    open fun getId(): Long = RecyclerView.NO_ID

    /** Columns this row takes in a grid of spanCount columns; by default the whole row. */
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = ViewHolder(itemView) as VH

    internal fun bind(viewHolder: VH, position: Int, onItemClickListener: OnItemClickListener?) {
        viewHolder.bind(this, onItemClickListener)
        bind(viewHolder, position)
    }

    override fun getItemCount(): Int = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("$this is a single row, it has no row $position")
        return this
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        // An item's own content does not change the list's shape.
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
    }
}

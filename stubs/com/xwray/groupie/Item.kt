// Stand-in for Groupie's Item (library not served here): one row of a GroupAdapter, with its layout,
// its id, its span in a grid and the binding of its data to the row's views.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes
import java.util.concurrent.atomic.AtomicLong

abstract class Item<VH : GroupieViewHolder> : Group {

    private val autoId: Long = ID_COUNTER.decrementAndGet()

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    /** Ids tell rows apart when a list is updated; by default each item gets its own. */
    open fun getId(): Long = autoId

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
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")
        return this
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        // An item's own content does not change the list's shape.
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
    }

    private companion object {
        val ID_COUNTER = AtomicLong(0)
    }
}

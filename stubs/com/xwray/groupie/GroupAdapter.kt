// Stand-in for Groupie's GroupAdapter (library not served here): a RecyclerView adapter over
// groups (items and sections), flattened to rows; row changes are worked out with DiffUtil from
// item ids and equality, and clicks on rows go to one item click listener.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {

    private val groups = ArrayList<Group>()
    private var items: List<Item<*>> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    /** Columns of the grid the adapter fills; used by spanSizeLookup. */
    var spanCount = 1

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            if (position in items.indices) items[position].getSpanSize(spanCount, position) else spanCount
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun add(group: Group) {
        group.registerGroupDataObserver(this)
        groups.add(group)
        refresh()
    }

    /** Replaces every group with the given ones. */
    fun update(newGroups: Collection<Group>) {
        groups.forEach { it.unregisterGroupDataObserver(this) }
        groups.clear()
        groups.addAll(newGroups)
        groups.forEach { it.registerGroupDataObserver(this) }
        refresh()
    }

    override fun getItemCount(): Int = items.size

    /** A row's view type is its item's layout. */
    override fun getItemViewType(position: Int): Int = items[position].getLayout()

    /** The holder is made by an item listed with that layout, so items can give their own holders. */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return items.first { it.getLayout() == viewType }.createViewHolder(itemView) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (items[position] as Item<VH>).bind(holder, position, onItemClickListener)
    }

    override fun onViewRecycled(holder: VH) {
        holder.unbind()
    }

    override fun onChanged(group: Group) {
        refresh()
    }

    private fun refresh() {
        val old = items
        val new = groups.flatMap { group -> (0 until group.getItemCount()).map { group.getItem(it) } }
        items = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size

            override fun getNewListSize() = new.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = old[oldItemPosition]
                val newItem = new[newItemPosition]
                return oldItem.getLayout() == newItem.getLayout() && oldItem.getId() == newItem.getId()
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                old[oldItemPosition] == new[newItemPosition]
        }).dispatchUpdatesTo(this)
    }
}

// Stand-in for Groupie's Group (library not served here): anything the adapter can list, one item
// or a section of items, flattened to items in order.
package com.xwray.groupie

interface Group {
    fun getItemCount(): Int

    fun getItem(position: Int): Item<*>

    fun registerGroupDataObserver(observer: GroupDataObserver)

    fun unregisterGroupDataObserver(observer: GroupDataObserver)
}

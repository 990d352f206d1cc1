// Stand-in for Groupie's kotlin-android-extensions Item (library not served here): an Item whose
// rows get the LayoutContainer ViewHolder of this package.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

abstract class Item : com.xwray.groupie.Item<ViewHolder>() {

    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)
}

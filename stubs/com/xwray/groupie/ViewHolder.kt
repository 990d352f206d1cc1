// Stand-in for Groupie's ViewHolder (library not served here): the plain holder that items typed
// Item<ViewHolder> get, reached through itemView.
package com.xwray.groupie

import android.view.View

open class ViewHolder(rootView: View) : GroupieViewHolder(rootView)

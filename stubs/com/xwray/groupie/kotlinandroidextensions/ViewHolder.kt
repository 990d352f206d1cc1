// Stand-in for Groupie's kotlin-android-extensions ViewHolder (library not served here): a holder
// whose containerView is the row, as a LayoutContainer, so synthetic view properties work on it.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View
import com.xwray.groupie.GroupieViewHolder
import kotlinx.android.extensions.LayoutContainer

open class ViewHolder(override val containerView: View) : GroupieViewHolder(containerView), LayoutContainer

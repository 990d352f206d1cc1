/*
 * Sealed base type that every row holder returned by the adapter extends.
 */
package com.zenletor.sync.passport.mycenter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class BowlingCenterViewHolder(view: View) : RecyclerView.ViewHolder(view)

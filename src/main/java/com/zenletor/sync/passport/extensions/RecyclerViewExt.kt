/*
 * Casts a RecyclerView's adapter or layout manager to a type the caller chooses; the adapter casts
 * throw on a mismatch, while the layout manager cast yields null.
 */
package com.zenletor.sync.passport.extensions

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

inline fun <reified T : ListAdapter<*, *>> RecyclerView.itemAdapter() = adapter as T

fun <T : GroupieViewHolder> RecyclerView.groupAdapter(): GroupAdapter<T> = adapter as GroupAdapter<T>

inline fun <reified T : RecyclerView.LayoutManager> RecyclerView.layoutManager() = layoutManager as? T

/*
 * Shortcuts for getting a LayoutInflater from a Context or a View and for inflating layouts into a
 * ViewGroup.
 */
package com.zenletor.sync.passport.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

inline val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

inline val View.layoutInflater: LayoutInflater
    get() = context.layoutInflater

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View =
    layoutInflater.inflate(layoutId, this, attachToRoot)

/**
 * Inflates without attaching, then adds the view at the given index.
 */
fun ViewGroup.inflate(layoutId: Int, index:Int): View =
    inflate(layoutId).also {
        addView(it, index)
    }

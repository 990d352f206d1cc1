/*
 * Builds scene-transition options from Kotlin pairs of shared view and transition name.
 */
package com.zenletor.sync.passport.extensions

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityOptionsCompat

fun Activity.makeSceneTransitionAnimation(vararg sharedElements: Pair<View, String>): ActivityOptionsCompat {
    // ActivityOptionsCompat takes androidx Pairs, so each Kotlin Pair is rewrapped.
    val pairs = sharedElements.map {
        androidx.core.util.Pair(it.first, it.second)
    }.toTypedArray()
    return ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs)
}

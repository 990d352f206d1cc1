package com.zenletor.sync.passport.extensions

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.view.get

/**
 * Children before startIndex and the last endOffset children are kept as they are. Only the middle
 * children are reused, inflated or removed to match items.size.
 */
fun <T> LinearLayout.setItems(@LayoutRes layoutId: Int, items: List<T>, startIndex: Int = 0, endOffset: Int = 0, onBind: (View, T, Int) -> Unit) {
    // If we have too few views, inflate new ones
    while (childCount < (items.size + startIndex + endOffset)) {
        inflate(layoutId, childCount - endOffset)
    }

    // If we have too many views, remove excess ones
    while (childCount > (items.size + startIndex + endOffset)) {
        removeViewAt(childCount - 1 - endOffset)
    }

    items.forEachIndexed { index, item ->
        onBind(get(index + startIndex), item, index)
    }
}

/*
 * Focus listeners that fire only on loss or gain, with the view typed as T.
 */
package com.zenletor.sync.passport.extensions

import android.view.View

inline fun <reified T : View> T.setOnFocusLostListener(crossinline listener: T.() -> Unit) {
    // A view holds one focus listener, so the later of these two calls replaces the earlier.
    setOnFocusChangeListener { view, isFocused ->
        if (!isFocused) (view as T).listener()
    }
}

inline fun <reified T : View> T.setOnFocusGainedListener(crossinline listener: T.() -> Unit) {
    setOnFocusChangeListener { view, isFocused ->
        if (isFocused) (view as T).listener()
    }
}

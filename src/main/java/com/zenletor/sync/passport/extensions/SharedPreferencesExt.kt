/*
 * Stores the demo-mode flag in SharedPreferences with a default of false; commit = true writes
 * synchronously, so the value is saved when the setter returns.
 */
package com.zenletor.sync.passport.extensions

import android.content.SharedPreferences
import androidx.core.content.edit

var SharedPreferences.isDemoMode: Boolean
    get() = getBoolean("DEMO_MODE", false)
    set(value) {
        edit(commit = true) {
            putBoolean("DEMO_MODE", value)
        }
    }

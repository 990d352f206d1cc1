/*
 * Makes an intent start a fresh task, clearing any existing activities.
 */
package com.zenletor.sync.passport.extensions

import android.content.Intent

fun Intent.withClearStack(): Intent =
    this.apply { flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }

/*
 * Shows toasts from text or string resources and hands reminder text, resolved from a resource if
 * needed, to REMINDER.
 */
package com.zenletor.sync.passport.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.zenletor.sync.passport.REMINDER

/**
 * Returns the shown Toast, so callers can still cancel it.
 */
fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, text, duration).apply { show() }

fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, resId, duration).apply { show() }

fun Context.toastReminder(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    val message: String = text.toString()
    REMINDER(message)
}

fun Context.toastReminder(@StringRes stringRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Resolved here, so REMINDER gets plain text.
    val message: String = getString(stringRes)
    REMINDER(message)
}

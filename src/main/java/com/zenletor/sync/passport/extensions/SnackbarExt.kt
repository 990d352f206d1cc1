/*
 * Shows short user messages: Snackbars attached to a view group, and Alerter banners styled for
 * success, ongoing work and errors. Each helper builds the message and applies its own defaults,
 * runs the optional config lambda, and only then shows the message. Because config runs last, it
 * can override any default set before it.
 */
package com.zenletor.sync.passport.extensions

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.zenletor.sync.passport.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.tapadoo.alerter.Alerter

fun ViewGroup.snackbar(message: String, duration: Int = BaseTransientBottomBar.LENGTH_LONG, config: (Snackbar.() -> Unit)? = null) =
    Snackbar.make(this, message, duration).apply {
        config?.invoke(this)
        show()
    }

fun ViewGroup.snackbar(@StringRes messageResId: Int, duration: Int = BaseTransientBottomBar.LENGTH_LONG, config: (Snackbar.() -> Unit)? = null) =
    Snackbar.make(this, messageResId, duration).apply {
        config?.invoke(this)
        show()
    }

fun Activity.successAlert(
    @StringRes messageResId: Int = R.string.flash_message_updates_saved,
    config: (Alerter.() -> Unit)? = null
) {
    // Green banner with no icon, shown for 5000 ms and dismissible by swiping.
    Alerter.create(this)
        .setTextAppearance(R.style.TextAppearance_AppTheme_Alerter)
        .setText(messageResId)
        .setDuration(5000)
        .setBackgroundColorRes(R.color.green)
        .showIcon(false)
        .enableSwipeToDismiss()
        .also { config?.invoke(it) }
        .show()
}

fun Activity.loadingAlert(
    @StringRes messageResId: Int = R.string.saving_changes,
    config: (Alerter.() -> Unit)? = null
) {
    // Blue banner with a progress indicator and infinite duration, so it does not dismiss itself
    // over time.
    Alerter.create(this)
        .setTextAppearance(R.style.TextAppearance_AppTheme_Alerter)
        .setBackgroundColorRes(R.color.blue)
        .setText(messageResId)
        .enableInfiniteDuration(true)
        .enableProgress(true)
        .also { config?.invoke(it) }
        .show()
}

/**
 * With a null messageResId no text is set, so only the error styling and icon appear unless config
 * adds text; the banner lasts 10000 ms.
 */
fun Activity.errorAlert(
    @StringRes messageResId: Int? = null,
    config: (Alerter.() -> Unit)? = null
) {
    Alerter.create(this)
        .setTextAppearance(R.style.TextAppearance_AppTheme_Alerter)
        .setBackgroundColorRes(R.color.error)
        .setIcon(R.drawable.ic_error_exclamation_point)
        .setDuration(10000)
        .also { alerter ->
            messageResId?.let(alerter::setText)
        }
        .also { alerter ->
            config?.invoke(alerter)
        }
        .show()
}

/*
 * Gathers Android context helpers for hiding the soft keyboard, resolving fonts, colors, drawables
 * and date formats from resources, and sending the user to sign in. requireAuthenticatedResource
 * inspects a failed Resource, including each error inside a CompositeException. When any error is
 * UserNotAuthenticatedError, it starts the sign-in screen and then finishes this activity's
 * affinity stack.
 */
package com.zenletor.sync.passport.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.syncapi.UserNotAuthenticatedError
import com.zenletor.sync.passport.welcome.WelcomeActivity

import io.reactivex.exceptions.CompositeException

import org.threeten.bp.format.DateTimeFormatter

/**
 * Does nothing when no view has focus, because the window token comes from the focused view.
 */
fun Activity.hideKeyboard() {
    val view: View? = currentFocus
    view?.let {
        it.clearFocus()
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

}

fun Context.getFontCompat(@FontRes fontRes: Int) = ResourcesCompat.getFont(this, fontRes)

fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int) = ContextCompat.getDrawable(this, drawableRes)

fun Context.getDateTimeFormatter(@StringRes formatResId: Int): DateTimeFormatter {
    return DateTimeFormatter.ofPattern(this.getString(formatResId))
}

fun Context.requireSignIn() =
    startActivity(WelcomeActivity.newIntent(this))

fun <T> Activity.requireAuthenticatedResource(resource: Resource<T>) {
    // Successes and failures without an authentication error leave the activity running.
    val requireSignIn = resource is Resource.Failure &&
            when (val throwable = resource.throwable) {
                is CompositeException -> throwable.exceptions.any { it is UserNotAuthenticatedError }
                else -> throwable is UserNotAuthenticatedError
            }

    if (requireSignIn) {
        requireSignIn()
        // Runs after sign-in is started, so the new screen is already queued when the current
        // activities finish.
        finishAffinity()
    }
}

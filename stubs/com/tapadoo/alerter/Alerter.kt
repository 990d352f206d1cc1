// Stand-in for Alerter (library not served here): builds a banner (text, icon, progress bar, buttons)
// and shows it across the top of the activity's window until its duration runs out or it is swiped
// away. Showing a new banner removes the one already shown in that activity.
package com.tapadoo.alerter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

class Alerter private constructor(private val activity: Activity) {

    private val alert = Alert(activity)

    fun setText(@StringRes textId: Int): Alerter {
        alert.setText(activity.getString(textId))
        return this
    }

    fun setTextAppearance(@StyleRes textAppearance: Int): Alerter {
        alert.setTextAppearance(textAppearance)
        return this
    }

    fun setBackgroundColorRes(@ColorRes colorResId: Int): Alerter {
        alert.setBackgroundColor(ContextCompat.getColor(activity, colorResId))
        return this
    }

    fun setIcon(@DrawableRes iconId: Int): Alerter {
        alert.setIcon(iconId)
        return this
    }

    fun showIcon(showIcon: Boolean): Alerter {
        alert.showIcon(showIcon)
        return this
    }

    fun setDuration(milliseconds: Long): Alerter {
        alert.duration = milliseconds
        return this
    }

    fun enableInfiniteDuration(infiniteDuration: Boolean): Alerter {
        alert.infiniteDuration = infiniteDuration
        return this
    }

    fun enableProgress(enableProgress: Boolean): Alerter {
        alert.showProgress(enableProgress)
        return this
    }

    fun enableSwipeToDismiss(): Alerter {
        alert.enableSwipeToDismiss()
        return this
    }

    fun addButton(text: String, @StyleRes style: Int, onClick: View.OnClickListener): Alerter {
        alert.addButton(text, style, onClick)
        return this
    }

    /** Replaces any banner shown in the activity with this one. */
    fun show() {
        val decorView = activity.window.decorView as ViewGroup
        removeAlerts(decorView)
        decorView.addView(alert, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        alert.startTimer()
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity): Alerter = Alerter(activity)

        private fun removeAlerts(decorView: ViewGroup) {
            (0 until decorView.childCount).map { decorView.getChildAt(it) }
                .filterIsInstance<Alert>()
                .forEach { it.hide() }
        }
    }
}

// Stand-in for Alerter's Alert view (library not served here): the banner itself, a row of icon,
// text and progress bar with its buttons below; it removes itself when its time is up or when
// swiped sideways (if enabled).
package com.tapadoo.alerter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import kotlin.math.abs

class Alert(context: Context) : FrameLayout(context) {

    internal var duration: Long = DEFAULT_DURATION
    internal var infiniteDuration = false

    private val padding = (16 * resources.displayMetrics.density).toInt()
    private val icon = ImageView(context).apply { visibility = View.GONE }
    private val text = TextView(context)
    private val progress = ProgressBar(context).apply { isIndeterminate = true; visibility = View.GONE }
    private val buttons = LinearLayout(context).apply { gravity = Gravity.END; visibility = View.GONE }
    private val hideRunnable = Runnable { hide() }

    init {
        isClickable = true
        setOnApplyWindowInsetsListener { view, insets ->
            view.setPadding(padding, padding + insets.systemWindowInsetTop, padding, padding)
            insets
        }
        setPadding(padding, padding, padding, padding)
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(icon, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = padding })
                addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(progress, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            })
            addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
    }

    internal fun setText(value: CharSequence) {
        text.text = value
    }

    internal fun setTextAppearance(textAppearance: Int) {
        TextViewCompat.setTextAppearance(text, textAppearance)
    }

    internal fun setIcon(iconId: Int) {
        icon.setImageResource(iconId)
        icon.visibility = View.VISIBLE
    }

    internal fun showIcon(show: Boolean) {
        icon.visibility = if (show) View.VISIBLE else View.GONE
    }

    internal fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    internal fun addButton(label: String, style: Int, onClick: OnClickListener) {
        buttons.addView(Button(context, null, 0, style).apply {
            text = label
            setOnClickListener(onClick)
        })
        buttons.visibility = View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun enableSwipeToDismiss() {
        var downX = 0f
        setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downX = event.rawX
                MotionEvent.ACTION_MOVE -> view.translationX = event.rawX - downX
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    if (abs(view.translationX) > view.width / 3f) hide() else view.translationX = 0f
            }
            true
        }
    }

    internal fun startTimer() {
        if (!infiniteDuration) postDelayed(hideRunnable, duration)
    }

    /** Removes the banner from the window. */
    internal fun hide() {
        // The banner is taken off at once, with no exit animation, unlike Alerter, whose Alert
        // plays its exit animation before it removes itself.
        removeCallbacks(hideRunnable)
        (parent as? ViewGroup)?.removeView(this)
    }

    private companion object {
        const val DEFAULT_DURATION = 3000L
    }
}

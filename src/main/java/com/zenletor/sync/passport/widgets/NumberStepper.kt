/*
 * Composite view that shows an integer and lets a less and a more button step it by stepValue
 * while keeping it between minValue and maxValue. Every assignment to value, whether from code or
 * a button, is written to the text view by the observable delegate.
 */
package com.zenletor.sync.passport.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.layoutInflater
import com.zenletor.sync.passport.extensions.setText

import kotlin.properties.Delegates

class NumberStepper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var maxValue = 0
    var minValue = 0
    var stepValue = 1

    /**
     * The observer runs only on assignment and not at construction, so the text view keeps its
     * layout text until value is first set. Values set from code are not checked against the
     * range.
     */
    var value by Delegates.observable(0) { _, _, newValue ->
        findViewById<TextView>(R.id.valueTextView).setText(newValue, R.string.format_integer)
    }

    init {
        layoutInflater.inflate(R.layout.widget_number_picker, this, true)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FormItem, 0, 0)
        attributes.recycle()

        findViewById<ImageButton>(R.id.lessButton).setOnClickListener {
            if (this.value > this.minValue) {
                // Clamps at the lower bound: with value 3, step 5 and minValue 0, the result is 0
                // rather than -2.
                this.value = maxOf(this.value - this.stepValue, this.minValue)
            }
        }

        findViewById<ImageButton>(R.id.moreButton).setOnClickListener {
            if (this.value < this.maxValue) {
                // The upper bound works the same way: with value 8, step 5 and maxValue 10, the
                // result is 10.
                this.value = minOf(this.value + this.stepValue, this.maxValue)
            }
        }
    }
}

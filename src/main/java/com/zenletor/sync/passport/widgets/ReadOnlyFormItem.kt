/*
 * Read-only form row that pairs a label with a value text, both taken from the FormItem label and
 * value XML attributes when the view is built. Each can also be set later as text or as a string
 * resource, and the getters return the current text as a String.
 */
package com.zenletor.sync.passport.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.layoutInflater

class ReadOnlyFormItem  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        layoutInflater.inflate(R.layout.form_item_readonly, this, true)

        // This must run after inflation because the label and valueText setters look up views in
        // the inflated layout. A missing attribute yields null, which shows as empty text.
        context.obtainStyledAttributes(attrs, R.styleable.FormItem, 0, 0).run {
            // Indices into the FormItem styleable: label and value
            label = getString(R.styleable.FormItem_label)
            valueText = getString(R.styleable.FormItem_value)
            recycle()
        }
    }

    /**
     * These are resolved on first access and point at the same views that the properties below
     * look up on every call.
     */
    val valueTextView by lazy { findViewById<TextView>(R.id.readonlyInput) }
    val labelTextView by lazy { findViewById<TextView>(R.id.readonlyLabel) }

    var label: CharSequence?
        get() = findViewById<TextView>(R.id.readonlyLabel).text.toString()
        set(value) {
            findViewById<TextView>(R.id.readonlyLabel).setText(value)
        }

    /**
     * A null resId leaves the label unchanged. Otherwise the label shows the text of the string
     * resource.
     */
    fun setLabel(@StringRes resId: Int?) = resId?.let {
        findViewById<TextView>(R.id.readonlyLabel).setText(it)
    }

    var valueText: CharSequence?
        get() = findViewById<TextView>(R.id.readonlyInput).text.toString()
        set(value) {
            findViewById<TextView>(R.id.readonlyInput).setText(value)
        }

    /**
     * A null resId leaves the value text unchanged.
     */
    fun setValueText(@StringRes resId: Int?) = resId?.let {
        findViewById<TextView>(R.id.readonlyInput).setText(it)
    }
}

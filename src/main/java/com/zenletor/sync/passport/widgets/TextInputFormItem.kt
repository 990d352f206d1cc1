/*
 * Builds a labelled text field from XML attributes. init inflates the layout, copies label, value
 * and hint from the FormItem styleable into the child views, and configures the field by a numeric
 * input type. After that, the label, valueText and hint properties and their string-resource
 * overloads read and write the child views directly and hold no state of their own.
 */
package com.zenletor.sync.passport.widgets

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.configureAsEmailInput
import com.zenletor.sync.passport.extensions.configureAsNameInput
import com.zenletor.sync.passport.extensions.configureAsPasswordInput
import com.zenletor.sync.passport.extensions.configureAsTextArea
import com.zenletor.sync.passport.extensions.layoutInflater
import kotlinx.android.synthetic.main.form_item_text_input.view.inputField
import kotlinx.android.synthetic.main.form_item_text_input.view.inputLabel
import kotlinx.android.synthetic.main.form_item_text_input.view.inputLayout

/**
 * These numbers are compared against FormItem_inputType in init. The default of 0, used when the
 * attribute is absent, matches none of them and leaves the field unconfigured.
 */
private const val INPUT_TYPE_EMAIL = 1

private const val INPUT_TYPE_NAME = 2

private const val INPUT_TYPE_PASSWORD = 3

private const val INPUT_TYPE_NUMBER = 4

private const val INPUT_TYPE_TEXTAREA = 5

class TextInputFormItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        layoutInflater.inflate(R.layout.form_item_text_input, this, true)

        context.obtainStyledAttributes(attrs, R.styleable.FormItem, 0, 0).run {

            // These setters run before the property declarations below. This works because the
            // properties have no backing fields and only touch the inflated views.
            label = getText(R.styleable.FormItem_label)

            valueText = getText(R.styleable.FormItem_value)

            hint = getText(R.styleable.FormItem_hint)

            when (getInt(R.styleable.FormItem_inputType, 0)) {
                INPUT_TYPE_EMAIL -> {
                    inputField.configureAsEmailInput()
                }
                INPUT_TYPE_NAME -> {
                    inputField.configureAsNameInput()
                }
                INPUT_TYPE_PASSWORD -> {
                    // The password type also turns on the layout's show/hide toggle.
                    inputLayout.isPasswordVisibilityToggleEnabled = true
                    inputField.configureAsPasswordInput()
                }
                INPUT_TYPE_NUMBER -> {
                    inputField.inputField.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                INPUT_TYPE_TEXTAREA -> {
                    inputField.configureAsTextArea()
                }
                else -> {
                    // Nothing
                }
            }

            // The TypedArray is recycled once all attributes have been read.
            recycle()
        }
    }

    var label: CharSequence?
        get() = inputLabel.text
        set(label) {
            inputLabel.text = label
        }

    /**
     * A null resource ID is ignored and the current label stays. setValueText and setHint behave
     * the same way.
     */
    fun setLabel(@StringRes label: Int?) = label?.let { inputLabel.setText(it) }


    var valueText: CharSequence?
        get() = inputField.text
        set(value) {
            inputField.setText(value)
        }

    fun setValueText(@StringRes value: Int?) = value?.let { inputField.setText(it) }

    /**
     * Lazy delegates are created in declaration order, after init has run, so init must not read
     * valueTextView or labelTextView.
     */
    val valueTextView by lazy {
        inputField as TextView
    }

    val labelTextView by lazy {
        inputLabel as TextView
    }
    var hint: CharSequence?
        get() = inputField.hint
        set(hint) {
            inputField.hint = hint
        }

    fun setHint(@StringRes hint: Int?) = hint?.let { inputField.setHint(it) }
}

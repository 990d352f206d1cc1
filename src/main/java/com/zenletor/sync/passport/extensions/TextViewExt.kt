/*
 * Configures TextViews as form fields and sets their text from numbers, dates and format
 * resources. The text-change helpers wrap Kotlin lambdas in a TextWatcher. The email, password and
 * name helpers set an input type, limit the field to one line, and add autofill hints on API 26
 * and up.
 */
package com.zenletor.sync.passport.extensions

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.zenletor.sync.passport.R
import org.threeten.bp.temporal.TemporalAccessor

val TextView.textString: String
    get() = text.toString()

fun TextView.addAfterTextChangedListener(function: (Editable?) -> Unit) {
    addOnTextChangedListener(afterTextChanged = function)
}

fun TextView.addBeforeTextChangedListener(function: (CharSequence?, Int, Int, Int) -> Unit) {
    addOnTextChangedListener(beforeTextChanged = function)
}

fun TextView.addOnTextChangedListener(
    afterTextChanged: ((Editable?) -> Unit)? = null,
    beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
    onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
) {
    // Each call adds another watcher instead of replacing earlier ones; callbacks left null are
    // skipped.
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged?.invoke(editable)
        }
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChanged?.invoke(charSequence, start, count, after)
        }
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged?.invoke(charSequence, start, before, count)
        }
    })
}

fun TextView.configureAsEmailInput() {
    inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    // Autofill properties exist only from Android O (API 26), so older versions skip this block.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        setAutofillHints(*listOf(View.AUTOFILL_HINT_EMAIL_ADDRESS, View.AUTOFILL_HINT_USERNAME).toTypedArray())
    }
    maxLines = 1
}

fun TextView.configureAsPasswordInput() {
    setSelectAllOnFocus(true)

    // Switching to a password input type can also change the typeface, so the current typeface is
    // saved first and restored afterwards.
    val currentTypeface = typeface
    inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_PASSWORD
    typeface = currentTypeface

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        setAutofillHints(*listOf(View.AUTOFILL_HINT_PASSWORD).toTypedArray())
    }
    maxLines = 1
}

fun TextView.configureAsNameInput() {
    setSelectAllOnFocus(true)
    inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_PERSON_NAME
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        setAutofillHints(*listOf(View.AUTOFILL_HINT_NAME).toTypedArray())
    }
    maxLines = 1
}

// No default format: a call with the number alone would reach TextView's own setText(resid).
fun TextView.setText(integer: Int, formatResId: Int) {
    text = context.getString(formatResId, integer)
}

fun TextView.setPluralText(integer: Int, formatResId: Int) {
    // The count both selects the plural form and fills the format argument; for example, 3 with a
    // "%d items" plural gives "3 items".
    text = context.resources.getQuantityString(formatResId, integer, integer)
}

fun TextView.setText(temporalAccessor: TemporalAccessor?, formatResId: Int = R.string.format_date_short) {
    // A null date sets the text to null; otherwise the formatter obtained for formatResId renders
    // the date.
    text = temporalAccessor
        ?.let { context.getDateTimeFormatter(formatResId).format(it) }
}

fun TextView.setText(fl: Float, formatResId: Int) {
    text = context.getString(formatResId, fl)
}

fun TextView.setTextGradient(@ColorRes startColorRes: Int, @ColorRes endColorRes: Int) {
    // The gradient runs vertically over the first textSize pixels and goes from the start color to
    // the end color; CLAMP extends the edge colors beyond that span.
    paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            intArrayOf(context.getColorCompat(startColorRes), context.getColorCompat(endColorRes)),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
    )
}

fun TextView.configureAsTextArea() {
    minLines = 4
    setBackgroundResource(R.drawable.bg_box_border)
    setPadding(
        resources.getDimensionPixelSize(R.dimen.tiny_margin_horizontal),
        resources.getDimensionPixelSize(R.dimen.tiny_margin_vertical),
        resources.getDimensionPixelSize(R.dimen.tiny_margin_horizontal),
        resources.getDimensionPixelSize(R.dimen.tiny_margin_vertical)
    )
    // Top-start gravity keeps the text in the upper corner of the taller box instead of centering
    // it vertically.
    gravity = Gravity.TOP or Gravity.START
}

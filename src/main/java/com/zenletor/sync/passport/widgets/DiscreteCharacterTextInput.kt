/*
 * Code entry widget made of five single-character EditTexts taken from code_input_view. Each
 * constructor inflates the layout and wires every field the same way. Typing moves focus forward,
 * and delete moves it back. Text in the last field fires onEntriesFilledListener, and the IME Done
 * action on any field fires onDoneListener. code reads the fields by joining them and writes them
 * in order, and setEnabled passes its state to each field.
 */
package com.zenletor.sync.passport.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.addAfterTextChangedListener
import com.zenletor.sync.passport.extensions.layoutInflater
import kotlinx.android.synthetic.main.code_input_view.view.*
import timber.log.Timber

class DiscreteCharacterTextInput : ConstraintLayout {

    /**
     * Lazy because the synthetic view references resolve only after the layout is inflated; the
     * constructors read this after inflating.
     */
    private val digits: List<EditText> by lazy { listOf(digitOne, digitTwo, digitThree, digitFour, digitFive) }

    constructor(context: Context) : super(context) {
        layoutInflater.inflate(R.layout.code_input_view, this, true)
        digits.forEachIndexed { index, em ->
            val last = digits.getOrNull(index - 1)
            val next = digits.getOrNull(index + 1)
            em.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // On key down the field's text is selected, so the key that follows replaces
                    // it.
                    em.selectAll()
                }
                if (event.action == KeyEvent.ACTION_UP) {
                    Timber.d(KeyEvent.keyCodeToString(keyCode))
                    // Delete clears this field, even one that is already empty, and moves focus to
                    // the previous field; in the first field it only clears.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        em.text = null
                        last?.requestFocus()
                    }
                }
                // Returning false leaves the event unconsumed, so the field still handles it
                // itself.
                return@setOnKeyListener false
            }
            em.addAfterTextChangedListener {
                // Clearing a field also fires this listener but does nothing, because only
                // non-empty text advances focus or reports completion.
                if ((it?.length ?: 0) > 0) {
                    if (next != null) {
                        next.requestFocus()
                    } else {
                        onEntriesFilledListener?.invoke(this@DiscreteCharacterTextInput)
                    }
                }
            }
            em.setOnEditorActionListener { v, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneListener?.invoke(this@DiscreteCharacterTextInput, v)
                    // Both branches return false, so Done is not consumed and the editor's default
                    // handling still runs.
                    false
                } else {
                    false
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutInflater.inflate(R.layout.code_input_view, this, true)
        digits.forEachIndexed { index, em ->
            val last = digits.getOrNull(index - 1)
            val next = digits.getOrNull(index + 1)
            em.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    em.selectAll()
                }
                if (event.action == KeyEvent.ACTION_UP) {
                    Timber.d(KeyEvent.keyCodeToString(keyCode))
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        em.text = null
                        last?.requestFocus()
                    }
                }
                return@setOnKeyListener false
            }
            em.addAfterTextChangedListener {
                if ((it?.length ?: 0) > 0) {
                    if (next != null) {
                        next.requestFocus()
                    } else {
                        onEntriesFilledListener?.invoke(this@DiscreteCharacterTextInput)
                    }
                }
            }
            em.setOnEditorActionListener { v, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneListener?.invoke(this@DiscreteCharacterTextInput, v)
                    false
                } else {
                    false
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutInflater.inflate(R.layout.code_input_view, this, true)
        digits.forEachIndexed { index, em ->
            val last = digits.getOrNull(index - 1)
            val next = digits.getOrNull(index + 1)
            em.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    em.selectAll()
                }
                if (event.action == KeyEvent.ACTION_UP) {
                    Timber.d(KeyEvent.keyCodeToString(keyCode))
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        em.text = null
                        last?.requestFocus()
                    }
                }
                return@setOnKeyListener false
            }
            em.addAfterTextChangedListener {
                if ((it?.length ?: 0) > 0) {
                    if (next != null) {
                        next.requestFocus()
                    } else {
                        onEntriesFilledListener?.invoke(this@DiscreteCharacterTextInput)
                    }
                }
            }
            em.setOnEditorActionListener { v, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneListener?.invoke(this@DiscreteCharacterTextInput, v)
                    false
                } else {
                    false
                }
            }
        }
    }

    var onEntriesFilledListener: ((code: DiscreteCharacterTextInput) -> Unit)? = null

    var onDoneListener: ((code: DiscreteCharacterTextInput, view: TextView) -> Unit)? = null

    var code: String
        get() = digits.joinToString(separator = "") { it.text }
        set(value) {
            // zip stops at the shorter side: "123" fills only the first three fields and leaves
            // the other two unchanged, and characters past the fifth are dropped. Each setText
            // fires the text listener, so focus moves forward and onEntriesFilledListener may be
            // called.
            digits.zip(value.toList()).forEach { (field, char) -> field.setText("$char") }
            // This runs after the listener-driven focus moves and overrides them whenever a blank
            // field remains.
            digits.firstOrNull { it.text.isBlank() }?.requestFocus()
        }

    override fun setEnabled(enabled: Boolean) {
        // Each field is set directly because enabling or disabling the parent layout does not
        // change its children.
        digits.forEach { it.isEnabled = enabled }
        super.setEnabled(enabled)
    }
}

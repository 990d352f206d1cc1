/*
 * Runs a two-step password reset: the user enters a confirmation code, then a new password with
 * its confirmation, and reaching the last step opens sign-in with the form's email. The form state
 * lives in ForgotPasswordViewModel. The activity seeds it once from the intent extra, pushes field
 * edits into it through updateForm, and asks it to check or submit. A single observer on
 * passwordReset maps each Resource to the screen: loading disables the controls, API failures
 * return to the code view with the error text, and successes pick the view by step and show
 * validation errors.
 */
package com.zenletor.sync.passport.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.SyncApiException
import com.zenletor.sync.passport.data.model.PasswordResetForm
import com.zenletor.sync.passport.extensions.addAfterTextChangedListener
import com.zenletor.sync.passport.extensions.textString
import com.zenletor.sync.passport.extensions.hideKeyboard
import com.zenletor.sync.passport.extensions.setValidationFailure
import com.zenletor.sync.passport.signup.model.PasswordValidation
import com.zenletor.sync.passport.signup.model.ValidationFailure
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : AppCompatActivity() {

    // Set by AndroidInjection.inject in onCreate; reading it before that call throws
    // UninitializedPropertyAccessException.
    @Inject lateinit var resetPasswordVmFactory: ForgotPasswordViewModel.Factory

    private lateinit var resetPasswordViewModel: ForgotPasswordViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        // Scoped to this activity, so a configuration change gets back the same instance along
        // with its state.
        resetPasswordViewModel =
            ViewModelProviders.of(this, resetPasswordVmFactory).get(
                ForgotPasswordViewModel::class.java
            )

        // The form comes from the extra that newIntent stores, so start this screen through
        // newIntent. A view model kept across recreation keeps its form, code and step.
        if (resetPasswordViewModel.passwordReset.value == null) {
            resetPasswordViewModel.setState(
                intent.getParcelableExtra(EXTRA_PASSWORD_RESET)
            )
        }

        confirmCodeButton.setOnClickListener {
            resetPasswordViewModel.submitCode(formItemConfirmationCode.code)
        }

        submitNewPasswordButton.setOnClickListener {
            // Copies both fields into the form right before submitting, so the text is current
            // even if no text or focus listener has fired since the last edit.
            resetPasswordViewModel.updateForm(password = formItemPassword.valueText.toString(), passwordConfirmation = formItemPasswordConfirmation.valueText.toString())
            resetPasswordViewModel.submitPassword()
        }

        // Always starts on the code view; if a kept view model is already at step 1, the observer
        // switches the view once it delivers that value.
        showCodeInput()

        // Filling every entry only hides the keyboard and focuses the confirm button; only the
        // done action below or the button itself submits the code.
        formItemConfirmationCode.onEntriesFilledListener = {
            hideKeyboard()
            confirmCodeButton.requestFocus()
        }

        formItemConfirmationCode.onDoneListener = { _, _ ->
            hideKeyboard()
            resetPasswordViewModel.submitCode(formItemConfirmationCode.code)
        }

        resetPasswordViewModel.passwordReset.observe(this) {
            // Runs for every emission, so any state other than Loading re-enables the controls.
            showLoading(it is Resource.Loading)
            when (it) {
                is Resource.Failure -> {
                    showResetFailure(it.throwable)
                }

                is Resource.Success -> {
                    updateResetState(it.data)
                }
            }
        }

        configurePasswordInputs()

    }

    private fun showResetFailure(error: Throwable) {
        // Other throwables change nothing except the loading state set just before.
        if (error is SyncApiException) {
            showCodeInput()
            forgotPasswordCodeScreen.findViewById<TextView>(R.id.errorView).text = error.message
        }
    }

    private fun configurePasswordInputs() {

        formItemPassword.findViewById<TextInputEditText>(R.id.inputField).let { editText ->
            editText.imeOptions = EditorInfo.IME_ACTION_NEXT

            editText.addAfterTextChangedListener {
                resetPasswordViewModel.updateForm(password = it.toString())
            }
            editText.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    resetPasswordViewModel.updateForm(
                        password = (v as TextInputEditText).textString
                    )
                    // Skips the confirmation match while that field is blank, so leaving the first
                    // field doesn't flag a mismatch the user hasn't had a chance to fix.
                    resetPasswordViewModel.checkForm(
                        skipPasswordConfirmation = formItemPasswordConfirmation.valueText.isNullOrBlank()
                    )
                }
            }

            editText.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    resetPasswordViewModel.updateForm(
                        password = v.textString
                    )
                    resetPasswordViewModel.checkForm(
                        skipPasswordConfirmation = formItemPasswordConfirmation.valueText.isNullOrBlank()
                    )
                    hideKeyboard()
                }
                // Returning false leaves the action unconsumed, so the default NEXT handling still
                // moves focus.
                false
            }
        }

        formItemPasswordConfirmation.findViewById<TextInputEditText>(R.id.inputField).let { editText ->
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.addAfterTextChangedListener {
                resetPasswordViewModel.updateForm(passwordConfirmation = it.toString())
            }
            editText.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    resetPasswordViewModel.updateForm(
                        passwordConfirmation = (v as TextInputEditText).textString
                    )
                    // Unlike the password field, this check always includes the confirmation
                    // match.
                    resetPasswordViewModel.checkForm()
                    hideKeyboard()
                }
            }

            editText.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    resetPasswordViewModel.updateForm(passwordConfirmation = v.textString)
                    // Done submits straight away; any validation result comes back through the
                    // observer's Success branch.
                    resetPasswordViewModel.submitPassword()
                }
                false
            }
        }
    }

    // Disabled together while a request runs, so neither the code nor the password can be
    // submitted twice.
    private fun showLoading(isLoading: Boolean) {
        submitNewPasswordButton.isEnabled = !isLoading
        confirmCodeButton.isEnabled = !isLoading
        formItemPassword.findViewById<TextInputEditText>(R.id.inputField).isEnabled = !isLoading
        formItemPasswordConfirmation.isEnabled = !isLoading
    }

    private fun updateResetState(
        resetData: PasswordResetForm
    ) {

        // Step 0: enter code, 1: enter new password, 2: done
        when (resetData.step) {
            0 -> showCodeInput()
            1 -> showPasswordInput()
            // Runs on every emission at step 2, so each one starts a new sign-in screen; other
            // step values leave the visible view unchanged.
            2 -> showResetSuccess(resetData)
        }

        // Runs for every step, including 0 and 2.
        showValidationErrors(resetData.validationErrors)
    }

    private fun showResetSuccess(resetData: PasswordResetForm) {
        startActivity(SignInActivity.newIntent(this, resetData.email))
    }

    private fun showCodeInput() {
        forgotPasswordCodeScreen.visibility = View.VISIBLE
        newPasswordForm.visibility = View.GONE
    }

    private fun showPasswordInput() {
        forgotPasswordCodeScreen.visibility = View.GONE
        newPasswordForm.visibility = View.VISIBLE
    }


    // Splits errors between the two fields. For example, if the errors are [Confirmation, some
    // other PasswordValidation], the password field shows the other one and the confirmation field
    // shows Confirmation. Failures that are not a PasswordValidation appear on neither field.
    private fun showValidationErrors(errors: List<ValidationFailure>) {
        formItemPassword.findViewById<TextInputLayout>(R.id.inputLayout)
            .setValidationFailure(
                errors.firstOrNull {
                    it is PasswordValidation &&
                            it != PasswordValidation.Confirmation
                }
            )

        formItemPasswordConfirmation.findViewById<TextInputLayout>(R.id.inputLayout)
            .setValidationFailure(
                errors.firstOrNull {
                    it == PasswordValidation.Confirmation
                }
            )
    }


    companion object {

        /*
         *    Private properties
         */

        private const val EXTRA_PASSWORD_RESET = "EXTRA_PASSWORD_RESET"

        /*
         *    Static functions
         */
        fun newIntent(context: Context, data: PasswordResetForm): Intent {
            // Writes the extra that onCreate reads with the same key.
            return Intent(context, ResetPasswordActivity::class.java).putExtra(EXTRA_PASSWORD_RESET, data)
        }

    }
}

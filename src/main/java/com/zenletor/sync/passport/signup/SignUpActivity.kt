/*
 * Runs a two-step email sign-up screen: a start panel asks for the email, then a details panel
 * asks for name and passwords. Each text change or lost focus pushes the field's text into
 * SignUpViewModel through updateForm, while buttons and keyboard actions call submitEmail,
 * checkForm or submit. The screen reacts to the SignupStatus values emitted on the view model's
 * form LiveData. Each status sets the field errors, enables or disables the inputs, and may switch
 * panels or open sign-in or email confirmation. Back from the details panel returns to the start
 * panel before leaving the activity.
 */
package com.zenletor.sync.passport.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.addAfterTextChangedListener
import com.zenletor.sync.passport.extensions.textString
import com.zenletor.sync.passport.extensions.hideKeyboard
import com.zenletor.sync.passport.extensions.setValidationFailure
import com.zenletor.sync.passport.signin.SignInActivity
import com.zenletor.sync.passport.signup.model.EmailValidation
import com.zenletor.sync.passport.signup.model.NameValidation
import com.zenletor.sync.passport.signup.model.PasswordValidation
import com.zenletor.sync.passport.signup.model.SignupStatus
import com.zenletor.sync.passport.signup.model.UserRegistration
import com.zenletor.sync.passport.signup.model.ValidationFailure
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_sign_up.*
import javax.inject.Inject

class SignUpActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is registered; every listener below reads it, so
     * they must be attached after this assignment.
     */
    private lateinit var signUpViewModel: SignUpViewModel

    @Inject
    lateinit var signUpViewModelFactory: SignUpViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger-android expects, and before
        // signUpViewModelFactory is read a few lines below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        // Scoped to this activity, so the view model and its form status outlive configuration
        // changes; LiveData hands the latest status to the new observer after recreation.
        signUpViewModel = ViewModelProviders
            .of(this, signUpViewModelFactory)
            .get(SignUpViewModel::class.java)

        signUpViewModel
            .form
            .observe(this, Observer<SignupStatus?> {
                // A null status, set after a status is handled, yields an empty list, so every
                // field's setValidationFailure receives null.
                showValidationErrors(it?.form?.validationErrors ?: emptyList())

                // Statuses not named in either branch, such as Valid, leave the inputs' enabled
                // state as it was.
                if (it is SignupStatus.CreatingNewUser || it is SignupStatus.CheckingEmail) {
                    // CheckingEmail disables the inputs but, unlike CreatingNewUser, does not show
                    // progressIndicator below.
                    showLoading(true)
                } else if (it is SignupStatus.Created
                    || it is SignupStatus.AccountExists
                    || it is SignupStatus.CanCreateNew
                    || it is SignupStatus.InvalidEmail
                    || it is SignupStatus.Invalid
                    || it is SignupStatus.Error
                    || it is SignupStatus.Failure
                    || it is SignupStatus.CanLinkExisting
                ) {
                    showLoading(false)
                }

                if (it is SignupStatus.AccountExists) {
                    // The entered email is passed to sign-in. This activity is not finished, so
                    // pressing back from sign-in returns here. The handled status is cleared, so a
                    // recreated activity does not open sign-in again.
                    startActivity(SignInActivity.newIntent(this, it.form.email))
                    signUpViewModel.form.value = null
                } else if (it is SignupStatus.CanLinkExisting) {
                    // CanLinkExisting and CanCreateNew open the same details panel and differ only
                    // in the instruction text.
                    showUserDetailForm(it.form, R.string.email_sign_up_instructions_link_existing)
                } else if (it is SignupStatus.CanCreateNew) {
                    showUserDetailForm(it.form, R.string.email_sign_up_instructions)
                } else if (it is SignupStatus.Created) {
                    // The status is cleared afterwards, as with AccountExists, so a recreated
                    // activity does not launch confirmation a second time.
                    progressIndicator.visibility = View.GONE
                    showConfirmationStep()
                    signUpViewModel.form.value = null
                } else if (it is SignupStatus.CreatingNewUser) {
                    progressIndicator.visibility = View.VISIBLE
                } else if (it is SignupStatus.Invalid || it is SignupStatus.Error || it is SignupStatus.Failure) {
                    progressIndicator.visibility = View.GONE
                }
            })

        configureEmailInput()
        configureNameInput()
        configurePasswordInputs()

        findViewById<Button>(R.id.checkEmailButton).setOnClickListener {
            // The email is read from the field at click time and passed directly, not taken from
            // the last updateForm call.
            val emailInput = formItemEmail.findViewById<TextInputEditText>(R.id.inputField)

            signUpViewModel.submitEmail(emailInput.textString)
        }

        findViewById<Button>(R.id.createAccountButton).setOnClickListener {
            signUpViewModel.submit()
        }
    }

    private fun configureEmailInput() {
        val emailInput = formItemEmail.findViewById<TextInputEditText>(R.id.inputField)

        // DONE lets the keyboard submit the email through the editor action listener below, the
        // same way the check-email button does.
        emailInput.imeOptions = EditorInfo.IME_ACTION_DONE
        emailInput.addAfterTextChangedListener {
            signUpViewModel.updateForm(email = it.toString())
        }
        emailInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                signUpViewModel.updateForm(email = (view as TextInputEditText).textString)
                // Runs the form check with both of its flags set, after re-sending the text so the
                // check sees the final value.
                signUpViewModel.checkForm(true, true)
                hideKeyboard()
            }
        }
        emailInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                signUpViewModel.submitEmail(view.textString)
            }

            // Returning true consumes every editor action on this field, not only DONE. The other
            // fields return false, so the system can still move focus to the next field.
            true
        }
    }

    private fun configureNameInput() {
        val nameInput = formItemName.findViewById<TextInputEditText>(R.id.inputField)

        nameInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        nameInput.addAfterTextChangedListener {
            signUpViewModel.updateForm(name = it.toString())
        }
        nameInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Only the text is re-sent here; no check runs on the name field's NEXT action.
                signUpViewModel.updateForm(name = view.textString)
            }

            false
        }
    }

    private fun configurePasswordInputs() {
        val passwordInput = formItemPassword.findViewById<TextInputEditText>(R.id.inputField)

        passwordInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        passwordInput.addAfterTextChangedListener {
            signUpViewModel.updateForm(password = it.toString())
        }
        passwordInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                signUpViewModel.updateForm(password = (view as TextInputEditText).textString)
                // Checks with skipPasswordConfirmation set, unlike the confirmation field, which
                // runs the full checkForm().
                signUpViewModel.checkForm(skipPasswordConfirmation = true)
            }
        }
        passwordInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                signUpViewModel.updateForm(password = view.textString)
                signUpViewModel.checkForm(skipPasswordConfirmation = true)
                // The keyboard is hidden, but returning false below still lets the system handle
                // NEXT and move focus.
                hideKeyboard()
            }

            false
        }

        val passwordConfirmationInput =
            formItemPasswordConfirmation.findViewById<TextInputEditText>(R.id.inputField)
        passwordConfirmationInput.imeOptions = EditorInfo.IME_ACTION_DONE
        passwordConfirmationInput.addAfterTextChangedListener {
            signUpViewModel.updateForm(passwordConfirmation = it.toString())
        }
        passwordConfirmationInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                signUpViewModel.updateForm(passwordConfirmation = (view as TextInputEditText).textString)
                // The whole form is checked here, so the confirmation is compared against the
                // password.
                signUpViewModel.checkForm()
                hideKeyboard()
            }
        }
        passwordConfirmationInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signUpViewModel.updateForm(passwordConfirmation = view.textString)
                // DONE on the last field submits the form like the create-account button, after
                // re-sending the confirmation text.
                signUpViewModel.submit()
            }

            false
        }
    }

    /**
     * Switches from the start panel to the details panel and shows the submitted email read-only;
     * the caller picks the instruction text for the status.
     */
    private fun showUserDetailForm(form: UserRegistration.Form, @StringRes instructionId: Int) {
        progressIndicator.visibility = View.GONE
        signUpStart.visibility = View.GONE
        signUpUserInfo.visibility = View.VISIBLE
        readonlyItemEmail.valueText = form.email
        emailSignUpInstructions.setText(instructionId)
    }

    /**
     * Reverses showUserDetailForm; only the back handler calls it, and it also hides
     * progressIndicator.
     */
    private fun showSignUpStart() {
        progressIndicator.visibility = View.GONE
        signUpStart.visibility = View.VISIBLE
        signUpUserInfo.visibility = View.GONE
    }

    /**
     * Only the first failure of each kind is shown per field. PasswordValidation.Confirmation is
     * kept off the password field and routed to the confirmation field. Example: errors
     * [Confirmation, a NameValidation] puts that name error under name and Confirmation under the
     * confirmation field, and passes null to email and password.
     */
    private fun showValidationErrors(errors: List<ValidationFailure>) {
        val emailInputLayout = formItemEmail
            .findViewById<TextInputLayout>(R.id.inputLayout)
        emailInputLayout.setValidationFailure(
            errors.find { it is EmailValidation }
        )

        val nameLayout = formItemName
            .findViewById<TextInputLayout>(R.id.inputLayout)
        nameLayout.setValidationFailure(
            errors.find { it is NameValidation }
        )

        val passwordLayout = formItemPassword
            .findViewById<TextInputLayout>(R.id.inputLayout)
        passwordLayout.setValidationFailure(
            errors.find { it is PasswordValidation && it != PasswordValidation.Confirmation }
        )

        val passwordConfirmationLayout = formItemPasswordConfirmation
            .findViewById<TextInputLayout>(R.id.inputLayout)
        passwordConfirmationLayout.setValidationFailure(
            errors.find { it == PasswordValidation.Confirmation }
        )
    }

    private fun showConfirmationStep() {
        // Confirmation runs in its own activity. This one stays on the back stack, so returning
        // from confirmation shows this screen again.
        startActivity(EmailConfirmationActivity.newIntent(this))
    }

    private fun showLoading(isLoading: Boolean) {
        // Covers both panels' controls, so a request started from either panel locks all six
        // views.
        val viewsToDisable = listOf<TextView>(
            checkEmailButton,
            createAccountButton,
            formItemEmail.findViewById(R.id.inputField),
            formItemName.findViewById(R.id.inputField),
            formItemPassword.findViewById(R.id.inputField),
            formItemPasswordConfirmation.findViewById(R.id.inputField)
        )

        viewsToDisable.forEach {
            it.isEnabled = !isLoading
        }
    }

    override fun onBackPressed() {
        // Any panel other than the start panel counts as the details step, so back from it returns
        // to the start panel instead of closing the activity.
        if (signUpStart.visibility != View.VISIBLE) {
            showSignUpStart()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The intent carries no extras; the screen always opens on the start panel from its
         * layout.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SignUpActivity::class.java)
        }
    }
}

/*
 * Signs a user in by feeding the email and password fields into SignInViewModel and reacting to
 * the statuses its form LiveData emits. Every edit is pushed into the view model with updateForm,
 * while losing focus or pressing Done also calls checkForm. The sign-in button and Done on the
 * password field call submit. The observer shows or clears field errors, toggles the progress bar
 * and input state, and on success routes the session to one of three screens.
 */
package com.zenletor.sync.passport.signin

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.dashboard.DashboardActivity
import com.zenletor.sync.passport.extensions.setValidationFailure
import com.zenletor.sync.passport.extensions.withClearStack
import com.zenletor.sync.passport.extensions.addAfterTextChangedListener
import com.zenletor.sync.passport.extensions.textString
import com.zenletor.sync.passport.mycenter.SelectCenterActivity
import com.zenletor.sync.passport.signup.EmailConfirmationActivity
import com.zenletor.sync.passport.signup.model.EmailValidation
import com.zenletor.sync.passport.signup.model.PasswordValidation
import com.zenletor.sync.passport.signup.model.ValidationFailure
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.zenletor.sync.passport.widgets.TextInputFormItem
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

/**
 * An activity that allows a user to enter their email
 * address and password to sign in.
 */
class SignInActivity : AppCompatActivity() {

  companion object {

    private const val EXTRA_INSTRUCTION_MESSAGE = "EXTRA_INSTRUCTION_MESSAGE"
    private const val EXTRA_EMAIL = "EXTRA_EMAIL"

    /**
     * A null or blank email adds neither extra, so the instruction message only appears together
     * with a prefilled email.
     */
    fun newIntent(context: Context, email: String? = null) =
      Intent(context, SignInActivity::class.java).apply {
        // A blank email is treated as no email at all
        email.takeUnless { it.isNullOrBlank() }?.also {
          putExtra(EXTRA_INSTRUCTION_MESSAGE, R.string.sign_in_account_exists)
          putExtra(EXTRA_EMAIL, it)
        }
      }
  }

  @Inject
  lateinit var vmFactory: SignInViewModel.Factory

  private lateinit var signInViewModel: SignInViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before the ViewModelProviders call below, which reads the lateinit vmFactory
    // and would throw if it were still unset.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_sign_in)

    // The bar starts hidden; only the Authenticating status shows it.
    findViewById<ContentLoadingProgressBar>(R.id.progressIndicator).hide()

    signInViewModel = ViewModelProviders
      .of(this, vmFactory)
      .get(SignInViewModel::class.java)

    // The three checks are independent. Invalid shows its session's errors and any other status
    // clears them. Only Authenticating disables the inputs. Failed and Success hide the bar and
    // act on the result, while other statuses leave the bar as it was.
    signInViewModel.form.observe(this, Observer { status ->
      val progressIndicator =
        findViewById<ContentLoadingProgressBar>(R.id.progressIndicator)

      if (status is SignInStatus.Invalid) {
        progressIndicator.hide()
        showValidationErrors(status.session.validationErrors)
      } else {
        showValidationErrors(emptyList())
      }

      if (status is SignInStatus.Authenticating) {
        progressIndicator.show()
        showLoading(true)
      } else {
        showLoading(false)
      }

      when (status) {
        is SignInStatus.Failed -> {
          progressIndicator.hide()
          // A null message becomes an empty string before it is logged.
          onAuthenticationFailed(status.message.orEmpty())
        }
        is SignInStatus.Success -> {
          progressIndicator.hide()
          onAuthenticationSuccess(status.session)
        }
      }
    })

    // getIntExtra returns 0 when the extra is absent, and 0 is never a resource ID, so the
    // layout's default instructions stay in that case.
    intent.getIntExtra(EXTRA_INSTRUCTION_MESSAGE, 0).takeIf { it != 0 }?.also {
      findViewById<TextView>(R.id.signInInstructions).setText(it)
    }

    configureEmailInput()
    configurePasswordInput()

    // The outcome arrives asynchronously through the form observer above, not from this call.
    findViewById<Button>(R.id.signInButton).setOnClickListener {
      signInViewModel.submit()
    }

    findViewById<Button>(R.id.forgotPasswordButton).setOnClickListener {
      // The current email text is passed on even when it is empty.
      startActivity(
        ForgotPasswordActivity.newIntent(
          this,
          findViewById<TextInputFormItem>(R.id.formItemEmail).valueText.toString()
        )
      )
    }
  }

  private fun onAuthenticationSuccess(session: UserSession.Active) {
    // Order matters here. A session with no default center goes to center selection even if it
    // also needs confirmation. Only a session with a center can reach email confirmation, and only
    // then the dashboard.
    val screen = when {
      session.defaultCenter == null -> SelectCenterActivity.newIntent(this)
      session.needsConfirmation -> EmailConfirmationActivity.newIntent(this)
      else -> DashboardActivity.newIntent(this)
    }
    startActivity(screen.withClearStack())
  }

  private fun showLoading(isLoading: Boolean) {
    val buttons = listOf<View>(
      findViewById<Button>(R.id.signInButton),
      findViewById<TextInputFormItem>(R.id.formItemEmail),
      findViewById<TextInputFormItem>(R.id.formItemPassword)
    )
    // The button and both form items are disabled during Authenticating and re-enabled for every
    // other status.
    buttons.forEach { it.isEnabled = !isLoading }
  }

  private fun onAuthenticationFailed(message: String) {
    Timber.w(message)
    // Every failure is shown as an incorrect password, whatever the message says. The email
    // field's error is cleared because this list holds no EmailValidation.
    showValidationErrors(listOf(PasswordValidation.Incorrect))
  }

  /**
   * For each field, find takes the first failure of that field's type, or null when there is none.
   */
  private fun showValidationErrors(errors: List<ValidationFailure>) {
    (findViewById<TextInputFormItem>(R.id.formItemEmail))
      .findViewById<TextInputLayout>(R.id.inputLayout)
      .setValidationFailure(errors.find { it is EmailValidation })

    (findViewById<TextInputFormItem>(R.id.formItemPassword))
      .findViewById<TextInputLayout>(R.id.inputLayout)
      .setValidationFailure(errors.find { it is PasswordValidation })
  }

  private fun configureEmailInput() {

    findViewById<TextInputFormItem>(R.id.formItemEmail)
      .apply {

        findViewById<TextView>(R.id.inputLabel).setText(R.string.label_email)

        findViewById<TextInputEditText>(R.id.inputField).apply {
          setHint(R.string.email_input_hint)
          inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
          imeOptions = EditorInfo.IME_ACTION_DONE
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
          }

          // Keystrokes only update the view model; validation waits for blur or Done.
          addAfterTextChangedListener {
            signInViewModel.updateForm(email = it.toString())
          }

          onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
              if (hasFocus.not()) {
                // The safe cast yields a null email if the view is not an EditText.
                signInViewModel.updateForm(email = (view as? EditText)?.text?.toString())
                signInViewModel.checkForm()
              }
            }

          setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
              signInViewModel.updateForm(email = v.textString)
              signInViewModel.checkForm()
            }
            // Returning false leaves the Done action unconsumed, so the default editor handling
            // still runs.
            false
          }

          // The text is set after the listener is attached, so a prefilled email also reaches the
          // view model through updateForm.
          intent.getStringExtra(EXTRA_EMAIL)?.also {
            setText(it)
          }
        }
      }
  }

  private fun configurePasswordInput() {

    findViewById<TextInputFormItem>(R.id.formItemPassword)
      .findViewById<TextInputEditText>(R.id.inputField)
      .apply {
        imeOptions = EditorInfo.IME_ACTION_DONE

        addAfterTextChangedListener {
          signInViewModel.updateForm(password = it.toString())
        }

        onFocusChangeListener =
          View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus.not()) {
              signInViewModel.updateForm(password = (view as TextInputEditText).textString)
              signInViewModel.checkForm()
            }
          }
        setOnEditorActionListener { v, actionId, _ ->
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            signInViewModel.updateForm(password = v.textString)
            // Done on the password field submits directly without calling checkForm first.
            signInViewModel.submit()
          }
          false
        }
      }
  }
}

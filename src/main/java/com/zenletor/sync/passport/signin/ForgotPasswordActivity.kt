/*
 * Lets the user request a password reset by email. The ViewModel comes from the injected factory,
 * and the email field is prefilled from the starting intent. Both the button and the keyboard's
 * Done action submit the email. While observing passwordReset, the screen disables the button
 * during loading and, on Success, opens ResetPasswordActivity with the returned form.
 */
package com.zenletor.sync.passport.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.PasswordResetForm
import com.google.android.material.textfield.TextInputEditText

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : AppCompatActivity() {

    private lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    @Inject
    lateinit var forgotPasswordVmFactory: ForgotPasswordViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so forgotPasswordVmFactory is set by the time the
        // ViewModel is built.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        // ViewModelProviders returns the same instance across configuration changes, so a request
        // in flight keeps reporting to the new activity.
        forgotPasswordViewModel = ViewModelProviders.of(
            this,
            forgotPasswordVmFactory
        ).get(ForgotPasswordViewModel::class.java)

        // The extra is null when newIntent was given a null email.
        formItemEmail.valueText = intent.getStringExtra(EXTRA_EMAIL_ADDRESS)

        resetPasswordButton.setOnClickListener {
            forgotPasswordViewModel.submitEmail(formItemEmail.valueText.toString())
        }

        val inputField = formItemEmail.findViewById<TextInputEditText>(R.id.inputField)
        // Sets the Done key so the listener below receives IME_ACTION_DONE.
        inputField.setImeOptions(EditorInfo.IME_ACTION_DONE)
        inputField.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                forgotPasswordViewModel.submitEmail(formItemEmail.valueText.toString())
            }
            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs.
            false
        }


        forgotPasswordViewModel.passwordReset.observe(this) {
            // The null set after a Success is not Loading, so the button is enabled again.
            resetPasswordButton.isEnabled = it !is Resource.Loading
            if (it is Resource.Success) {
                showConfirmationScreen(it.data)
                // Cleared once handled, so a recreated activity does not open the next screen again.
                forgotPasswordViewModel.passwordReset.value = null
            }
        }
    }

    private fun showConfirmationScreen(data: PasswordResetForm) {
        startActivity(ResetPasswordActivity.newIntent(this, data))
    }

    companion object {
        private const val EXTRA_EMAIL_ADDRESS = "EXTRA_EMAIL_ADDRESS"

        fun newIntent(context: Context, email: String?): Intent {
            return Intent(context, ForgotPasswordActivity::class.java).apply {
                putExtra(EXTRA_EMAIL_ADDRESS, email)
            }
        }

    }
}

/*
 * A screen where the user enters a confirmation code and submits it to ConfirmationViewModel, then
 * reacts to every status it posts. The button and the keyboard's done action both pass the field's
 * current code to update. The observer locks the inputs while the code is Checking and echoes
 * Incomplete codes back into the field. It also shows error text or opens the sign-in or
 * center-selection screen.
 */
package com.zenletor.sync.passport.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.hideKeyboard
import com.zenletor.sync.passport.extensions.withClearStack
import com.zenletor.sync.passport.mycenter.SelectCenterActivity
import com.zenletor.sync.passport.signin.SignInActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_email_confirmation.*

class EmailConfirmationActivity : AppCompatActivity() {
    @Inject
    lateinit var vmFactory: ConfirmationViewModel.Factory

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, EmailConfirmationActivity::class.java)
        }
    }

    private lateinit var confirmationViewModel: ConfirmationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that vmFactory is set before the ViewModel is
        // requested.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_confirmation)
        // The provider returns the same ViewModel across configuration changes, so the entered
        // code and any pending confirmation survive a rotation.
        confirmationViewModel = ViewModelProviders.of(this, vmFactory).get(ConfirmationViewModel::class.java)
        // Filling every entry only moves focus to the button; submitting is left to the user.
        formItemConfirmationCode.onEntriesFilledListener = {
            hideKeyboard()
            accountConfirmationButton.requestFocus()
        }
        formItemConfirmationCode.onDoneListener = { _, _ ->
            hideKeyboard()
            submitKeyCode()
        }
        confirmationViewModel.status.observe(this, Observer {
            // Every status other than Checking re-enables the field and the button.
            showLoading(it is ConfirmationStatus.Checking)
            when (it) {
                is ConfirmationStatus.Incomplete -> formItemConfirmationCode.code = it.code
                is ConfirmationStatus.InvalidCode -> showError(getString(R.string.confirm_account_error_invalid_code))
                is ConfirmationStatus.Error -> showError(it.error.message)
                is ConfirmationStatus.Failure -> showError(it.message)
                // Sign-in is opened on top of this screen, which stays on the stack.
                ConfirmationStatus.Unauthenticated -> showSignIn()
                ConfirmationStatus.Confirmed -> showConfirmed()
            }
        })
        accountConfirmationButton.setOnClickListener { submitKeyCode() }
    }

    private fun showConfirmed() {
        startActivity(SelectCenterActivity.newIntent(this).withClearStack())
    }

    private fun showSignIn() {
        startActivity(SignInActivity.newIntent(this))
    }

    private fun showError(error: String?) {
        // A null message, such as an exception without one, leaves the error view empty.
        errorView.setText(error)
    }

    private fun showLoading(isLoading: Boolean) {
        listOf<View>(formItemConfirmationCode, accountConfirmationButton).forEach {
            it.isEnabled = !isLoading
        }
    }

    private fun submitKeyCode() {
        confirmationViewModel.update(formItemConfirmationCode.code)
    }
}

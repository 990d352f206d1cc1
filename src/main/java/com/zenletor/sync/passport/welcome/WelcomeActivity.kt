/*
 * Shows the welcome screen with three choices: continue without an account, sign up, or sign in.
 * Sign-up and sign-in just start their activities, while continuing asks WelcomeViewModel to
 * create an anonymous user. The activity then observes the view model's anonymousUser LiveData.
 * While that value is Loading the continue button is disabled; Success opens center selection and
 * Failure shows a toast. The view model can only be fetched after injection has supplied its
 * factory.
 */
package com.zenletor.sync.passport.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.extensions.toast
import com.zenletor.sync.passport.mycenter.SelectCenterActivity
import com.zenletor.sync.passport.signin.SignInActivity
import com.zenletor.sync.passport.signup.SignUpActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_welcome.*

class WelcomeActivity : AppCompatActivity() {

    @Inject
    lateinit var welcomeVmFactory: WelcomeViewModel.Factory

    private lateinit var welcomeViewModel: WelcomeViewModel

    companion object {

        fun newIntent(context: Context) = Intent(
            context,
            WelcomeActivity::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else, so welcomeVmFactory is set by the time the view
        // model is requested below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_welcome)

        // Getting the view model through the provider keeps the same instance, and its last
        // anonymousUser value, across configuration changes.
        welcomeViewModel = ViewModelProviders.of(this, welcomeVmFactory)
            .get(WelcomeViewModel::class.java)

        continueButton.setOnClickListener {
            welcomeViewModel.continueAnonymous()
        }

        signUpButton.setOnClickListener {
            startActivity(SignUpActivity.newIntent(this))
        }

        signInButton.setOnClickListener {
            startActivity(SignInActivity.newIntent(this))
        }

        welcomeViewModel.anonymousUser.observe(this) {
            // Only Loading disables the button; Success, Failure and the null written after
            // handling them all re-enable it.
            continueButton.isEnabled = it !is Resource.Loading<*>
            // The view model keeps the last value, so a handled Success or Failure is cleared; an
            // activity that is recreated and observes again does not start SelectCenterActivity
            // or show the toast again.
            if (it is Resource.Success<*>) {
                startActivity(SelectCenterActivity.newIntent(this))
                welcomeViewModel.anonymousUser.value = null
            } else if (it is Resource.Failure<*>) {
                toast(R.string.error_message_anonymous_login_failed)
                welcomeViewModel.anonymousUser.value = null
            }
        }
    }
}

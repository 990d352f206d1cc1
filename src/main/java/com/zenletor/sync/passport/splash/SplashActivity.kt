/*
 * Splash screen that waits for the presenter's startup decision and opens the matching screen:
 * email confirmation, center selection, dashboard, or welcome. It is the presenter's View, and
 * Dagger injects the presenter before setup.
 */
package com.zenletor.sync.passport.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.dashboard.DashboardActivity
import com.zenletor.sync.passport.mycenter.SelectCenterActivity
import com.zenletor.sync.passport.signup.EmailConfirmationActivity
import com.zenletor.sync.passport.welcome.WelcomeActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class SplashActivity : AppCompatActivity(),
  SplashPresenter.View {

  @Inject lateinit var presenter: SplashPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    // Ensure dependency injection is in place and available
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)
  }

  override fun onResume() {
    super.onResume()
    // Attaching on every resume reruns the session check, and detaching on pause drops any pending
    // result, so nothing is opened while paused.
    presenter.attach()
  }

  override fun onPause() {
    presenter.detach()
    super.onPause()
  }

  override fun onState(state: StartupState) {
    // NoUser and Error both fall to the else branch and open the welcome screen, while Loading
    // only logs.
    when (state) {
      is StartupState.Loading -> Timber.d("Loading...")
      is StartupState.NeedsConfirmation -> {
        startActivity(EmailConfirmationActivity.newIntent(this))
      }
      is StartupState.NeedsCenter -> {
        startActivity(SelectCenterActivity.newIntent(this))
      }
      is StartupState.Authenticated -> {
        startActivity(DashboardActivity.newIntent(this))
      }
      else -> startActivity(WelcomeActivity.newIntent(this))
    }
  }
}

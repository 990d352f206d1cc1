/*
 * Turns the repository's session check into one StartupState and hands it to the View. It does the
 * check on the IO scheduler and delivers results on the view scheduler. Work started by attach
 * lives in disposeBag until detach clears it.
 */
package com.zenletor.sync.passport.splash

import com.zenletor.sync.passport.app.ViewScheduler
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.UserSession
import dagger.Reusable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@Reusable
class SplashPresenter @Inject constructor(
  private val view: View,
  private val userRepository: UserRepository,
  @ViewScheduler private val viewScheduler: Scheduler
) {

  private val disposeBag: CompositeDisposable = CompositeDisposable()

  fun attach() {
    view.onState(StartupState.Loading)
    userRepository.checkSession()
        .map {
          // Checks run in order, so a session needing confirmation wins even without a center; an
          // Active session with needsConfirmation false and a null defaultCenter gives
          // NeedsCenter.
          if (it is UserSession.Active && it.needsConfirmation) {
            StartupState.NeedsConfirmation
          } else if (it is UserSession.Active && it.defaultCenter == null) {
            StartupState.NeedsCenter
          } else if (it is UserSession.Active) {
            StartupState.Authenticated
          } else {
            StartupState.NoUser
          }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(viewScheduler)
        .subscribe({ view.onState(it) }, {
          // Failures are logged and sent to the View as Error rather than thrown.
          Timber.e(it, "Something went wrong")
          view.onState(StartupState.Error(it))
        })
        .disposedBy(disposeBag)
  }

  fun detach() {
    // clear disposes the current subscriptions but keeps the bag usable for the next attach.
    disposeBag.clear()
  }

  interface View {
    fun onState(state: StartupState)
  }
}

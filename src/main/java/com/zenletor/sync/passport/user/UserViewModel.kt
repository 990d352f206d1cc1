/*
 * Exposes the signed-in user's default bowling center and member identifier to the UI, and passes
 * the repository's session LiveData through unchanged. Construction calls reload, which subscribes
 * to the repository's active session and posts both fields from it. Sign-out is handed to the
 * repository. Both subscriptions are added to one composite that is cleared when the view model is
 * cleared. A nested factory builds the view model from an injected repository.
 */
package com.zenletor.sync.passport.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.zenletor.sync.passport.syncapi.models.UserSession
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class UserViewModel(val userRepository: UserRepository) : ViewModel() {

    val bowlingCenter = MutableLiveData<BowlingCenter>()
    val memberIdentifier = MutableLiveData<String>()
    val userSession: LiveData<UserSession> = userRepository.currentSessionLiveData

    private val disposeBag = CompositeDisposable()

    init {
        reload()
    }

    fun reload() {
        fetchBowlingCenter()
    }

    private fun fetchBowlingCenter() {
        userRepository.getActiveSession()
            .subscribe({ session ->
                bowlingCenter.postValue(session.defaultCenter)
                memberIdentifier.postValue(session.memberIdentifier)
            }, { e ->
                Timber.e(e, "Failed loading bowling center")
            }).disposedBy(disposeBag)
    }

    fun signOut() {
        userRepository.signOut()
            .subscribe({
                Timber.d("Successfully signed out.")
            }, { e ->
                Timber.e(e)
            }).disposedBy(disposeBag)
    }

    @Reusable
    class Factory @Inject constructor(val userRepository: UserRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(UserViewModel::class.java)) {
                return UserViewModel(userRepository) as T
            }
            // Any class that is not assignable from UserViewModel is rejected here.
            throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
        }
    }

    override fun onCleared() {
        // Clearing disposes any subscriptions still running, so their callbacks do not post into a
        // view model that is gone.
        disposeBag.clear()
        super.onCleared()
    }
}

/*
 * Runs anonymous sign-up for the welcome screen and reports its progress as a Resource in
 * anonymousUser. continueAnonymous posts Loading, subscribes to the repository's
 * createAnonymousUser and posts either Success with the active session or Failure with the error.
 * The subscription is held in disposeBag, which onCleared empties. The nested Factory lets the
 * provider build it with an injected UserRepository.
 */
package com.zenletor.sync.passport.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.UserSession
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class WelcomeViewModel(
    val userRepository: UserRepository
) : ViewModel() {

    val anonymousUser: MutableLiveData<Resource<UserSession.Active>> = MutableLiveData()
    private val disposeBag = CompositeDisposable()

    fun continueAnonymous() {
        // Every update uses postValue, so the subscription callbacks may publish from any thread;
        // observers receive the values later on the main thread.
        anonymousUser.postValue(Resource.Loading())
        userRepository.createAnonymousUser()
            .subscribe(
                { anonymousUser.postValue(Resource.Success(it)) },
                {
                    Timber.e(it)
                    anonymousUser.postValue(Resource.Failure(it))
                }
            )
            .disposedBy(disposeBag)
    }

    override fun onCleared() {
        // Clearing disposes a sign-up still in flight, so its callbacks no longer post into a
        // model that is being destroyed.
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
        val userRepository: UserRepository
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(WelcomeViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return WelcomeViewModel(userRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
        }
    }
}

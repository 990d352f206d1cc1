/*
 * Holds the state of joining one waitlist: a draft join request seeded from the active user
 * session, the waitlist's details loaded from the repository, and the entry returned once the join
 * succeeds. loadWaitlist has to run first, because the update methods and joinWaitlist all work on
 * the draft it posts. Each update copies the draft with one change, sends it to the repository and
 * posts it again. Repository subscriptions are collected in disposeBag, which onCleared empties.
 * The nested Factory builds the model from injected repositories.
 */
package com.zenletor.sync.passport.waitlists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.UserSession

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class JoinWaitlistViewModel(private val waitlistsRepository: WaitlistsRepository,
                            private val userRepository: UserRepository): ViewModel() {

    private val disposeBag = CompositeDisposable()

    private val availableWaitlistId = MutableLiveData<String>()
    val availableWaitlist = MutableLiveData<AvailableWaitlist>()
    val waitlistJoin = MutableLiveData<WaitlistJoin>()
    val waitlistEntry = MutableLiveData<WaitlistEntry>()

    fun loadWaitlist(waitListIdentifier: String) {
        // The session is fetched twice with a blocking call and cast to UserSession.Active, so any
        // other session kind throws ClassCastException. A null email becomes an empty string.
        waitlistJoin.postValue(WaitlistJoin(waitListIdentifier = waitListIdentifier,
                                            guestName = (userRepository.getActiveSession().blockingGet() as UserSession.Active).person.name,
                                            guestEmail = (userRepository.getActiveSession().blockingGet() as UserSession.Active).email.orEmpty()))
        // This uses setValue, so loadWaitlist must be called on the main thread.
        availableWaitlistId.value = waitListIdentifier

        // On Success the loaded details are posted. A Failure is logged with the waitlist id. Any
        // other state is only logged at debug level.
        waitlistsRepository.getAvailableWaitlist(waitListIdentifier).subscribe {
            when (it) {
                is Resource.Success -> {
                    availableWaitlist.postValue(it.data)
                }
                is Resource.Failure -> Timber.e(it.throwable, "Failed to load AvailableWaitlist(id=$waitListIdentifier)")
                else -> Timber.d("I don't know")
            }
        }.disposedBy(disposeBag)
    }

    /**
     * Disposing the subscriptions here stops their results from being posted after the model is
     * gone.
     */
    override fun onCleared() {
        disposeBag.clear()
        super.onCleared()
    }

    fun reloadEta() {

    }

    fun updatePlayerCount(playerCount: Int) {
        // waitlistJoin.value stays null until the draft posted by loadWaitlist has been applied on
        // the main thread, and this throws while it is null.
        waitlistJoin.value?.copy(guestCount = playerCount)?.let { waitlist ->
            waitlistsRepository.updateWaitlist(waitlist)
            waitlistJoin.postValue(waitlist)
        } ?: kotlin.run { throw IllegalStateException("No waitlist join model available") }
    }

    fun updateResourceCount(resCount: Int) {
        waitlistJoin.value?.copy(resourceCount = resCount)?.let { waitlist ->
            waitlistsRepository.updateWaitlist(waitlist)
            waitlistJoin.postValue(waitlist)
        } ?: kotlin.run { throw IllegalStateException("No waitlist join model available") }
    }

    /**
     * Unlike the count updates, this silently does nothing when there is no draft.
     */
    fun updateContactInfo(name: String, email: String, receiveOffers: Boolean) {
        waitlistJoin.value?.copy(guestName = name, guestEmail = email, receiveOffers = receiveOffers)?.let { waitlist ->
            waitlistsRepository.updateWaitlist(waitlist)
            waitlistJoin.postValue(waitlist)
        }
    }


    fun joinWaitlist() {
        // The !! throws NullPointerException when there is no draft. Only Success (posts the
        // entry) and Failure (logged) are handled, and other states are ignored.
        waitlistsRepository.joinWaitlist(waitlistJoin.value!!).subscribe {
            when (it) {
                is Resource.Success -> {
                    waitlistEntry.postValue(it.data)
                }
                is Resource.Failure -> Timber.e(it.throwable)
            }
        }.disposedBy(disposeBag)
    }

    /**
     * Dagger may hand out the same factory instance more than once.
     */
    @Reusable
    class Factory @Inject constructor(private val waitlistsRepository: WaitlistsRepository,
                                      private val userRepository: UserRepository) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Any class that JoinWaitlistViewModel can be assigned to, ViewModel itself included,
            // is served. Other classes throw.
            return if (modelClass.isAssignableFrom(JoinWaitlistViewModel::class.java)) {
                (JoinWaitlistViewModel(waitlistsRepository, userRepository) as T)
            } else {
                throw IllegalArgumentException("Unknown ViewModel Class " + modelClass.canonicalName)
            }
        }
    }

}

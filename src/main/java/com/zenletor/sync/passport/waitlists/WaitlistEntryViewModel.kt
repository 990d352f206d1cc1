/*
 * Holds one waitlist entry, the waitlist it belongs to and the entry's guest list for a screen,
 * loading them through the repository and exposing them as LiveData. fetch feeds waitlistEntry,
 * and each entry value is turned into a guest list fetch that flows into guestList together with
 * the results of manual saves. updateGuestList saves guests and then re-posts the current entry so
 * the guest list reloads, which needs fetch to have posted an entry first. All subscriptions go
 * into one disposable bag that is cleared with the ViewModel.
 */
package com.zenletor.sync.passport.waitlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Guest
import com.zenletor.sync.passport.data.model.GuestList
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.extensions.map

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class WaitlistEntryViewModel (
        private val waitlistsRepository: WaitlistsRepository
) : ViewModel() {

    class Factory @Inject constructor(
            private val waitlistsRepository: WaitlistsRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Only this class is supported, and this check is what lets the unchecked cast below
            // return the new instance as T.
            if (!modelClass.isAssignableFrom(WaitlistEntryViewModel::class.java))
                throw IllegalArgumentException("Unknown ViewModel Class " + modelClass.canonicalName);
            return WaitlistEntryViewModel(
                    waitlistsRepository
            ) as T
        }
    }

    private val disposeBag = CompositeDisposable()

    val waitlistEntry = MutableLiveData<Resource<WaitlistEntry>>()
    val availableWaitlist = MutableLiveData<AvailableWaitlist>()

    private val manualGuestList = MutableLiveData<Resource<GuestList>>()

    /**
     * On Success this blocks until the repository returns the guest list, then carries over the
     * entry's updated flag; the other states become the same kind of Resource with no guest data.
     */
    private val autoGuestList : LiveData<Resource<GuestList>> = waitlistEntry.map {
        when (it) {
            is Resource.Success -> waitlistsRepository.getGuestList(it.data.guestListIdentifier).blockingGet().asUpdate(it.updated)
            is Resource.Failure -> Resource.Failure(it.throwable, it.updated)
            is Resource.Loading -> Resource.Loading(isUpdating = it.isUpdating)
            is Resource.Empty -> Resource.Empty()
        }
    }

    /**
     * Whichever source posted last wins. A manual Loading is later replaced by the guest list
     * reloaded from the re-posted entry, or by the manual Failure of a failed save.
     */
    val guestList = MediatorLiveData<Resource<GuestList>>().apply {
        // postValue hands values to the main thread, and if both sources post before it runs, only
        // the last value is delivered.
        addSource(autoGuestList) { postValue(it) }
        addSource(manualGuestList) { postValue(it) }
    }

    fun fetch(waitlistIdentifier: String) {
        // Each call adds a new subscription, and earlier ones stay active until the bag is
        // cleared, so all of them keep posting to waitlistEntry.
        waitlistsRepository.getWaitlistEntry(waitlistIdentifier)
                .subscribe {
                        waitlistEntry.postValue(it)
                }
                .disposedBy(disposeBag)
    }

    fun fetchWaitList(waitlistIdentifier: String) {
        waitlistsRepository.getAvailableWaitlist(waitlistIdentifier)
                .subscribe {
                    // Only Success updates availableWaitlist; on Failure the previous value stays
                    // and the error is only logged.
                    when (it) {
                        is Resource.Success ->
                            availableWaitlist.postValue(it.data)
                        is Resource.Failure ->
                            Timber.e(it.throwable, "Failed to load AvailableWaitlist(id=$waitlistIdentifier)")
                        else -> Timber.d("I don't know")
                    }

                }
                .disposedBy(disposeBag)
    }

    fun updateGuestList(guests: List<Guest>) {
        // Posted before the save starts so observers of guestList see an updating Loading state
        // while it runs.
        manualGuestList.postValue(Resource.Loading(isUpdating = true))
        waitlistsRepository.updateGuestList(guests).subscribe({
            when (it) {
                // the repository hands a failed save on as a Failure; it is told as a failed update
                is Resource.Failure -> manualGuestList.postValue(Resource.Failure(it.throwable, updated = true))
                // re-post the current entry as an update so the guest list reloads
                else -> waitlistEntry.postValue(waitlistEntry.value?.asUpdate(true))
            }
        }, {
            // A stream error ends up the same as a Failure result: a failed update in
            // manualGuestList.
            Timber.e(it)
            manualGuestList.postValue(Resource.Failure(it, updated = true))
        }).disposedBy(disposeBag)
    }

    override fun onCleared() {
        // clear disposes every subscription, so repository results no longer post into this
        // ViewModel once it is gone.
        disposeBag.clear()
        super.onCleared()
    }
}

/*
 * Turns each entered confirmation code into ConfirmationStatus updates on a LiveData. A
 * five-character code is posted as Checking and then sent to UserRepository.confirm, whose emitted
 * status is posted. Any other length is posted as Incomplete. Subscriptions go into a
 * CompositeDisposable that is cleared with the ViewModel, and a nested injectable factory supplies
 * the repository.
 */
package com.zenletor.sync.passport.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class ConfirmationViewModel(private val userRepository: UserRepository) : ViewModel() {
    val status = MutableLiveData<ConfirmationStatus>()
    private val disposeBag = CompositeDisposable()
    var code = ""

    fun update(code: String) {
        this.code = code
        // A full confirmation code has five characters
        if (code.length == 5) {
            status.postValue(ConfirmationStatus.Checking(code))
            // postValue can be called from any thread. A failed call is only logged, so status
            // stays at Checking.
            userRepository.confirm(code).subscribe({ status.postValue(it) }, { e -> Timber.e(e) })
                    .disposedBy(disposeBag)
        } else {
            status.postValue(ConfirmationStatus.Incomplete(code))
        }
    }

    override fun onCleared() {
        // Clearing disposes any confirm call still running, so it cannot post to a dead ViewModel.
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(private val userRepository: UserRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class ends in IllegalArgumentException.
            if (modelClass.isAssignableFrom(ConfirmationViewModel::class.java)) {
                return ConfirmationViewModel(userRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
        }
    }
}

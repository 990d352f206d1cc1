/*
 * Keeps the details of one bowling center for a screen and publishes them as Resource values in a
 * LiveData. Loading a center fetches it from the repository and posts Success. Setting a default
 * first posts Loading, then saves, re-fetches, and posts Success or Failure marked as an update.
 * Every subscription joins one CompositeDisposable that onCleared clears, and Factory builds the
 * model with an injected repository.
 */
package com.zenletor.sync.passport.mycenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.BowlingCenterRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class BowlingCenterDetailViewModel(
    private val bowlingCenterRepository: BowlingCenterRepository
) : ViewModel() {

    @Reusable
    class Factory @Inject constructor(
        private val bowlingCenterRepository: BowlingCenterRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Accepts this class or any supertype of it; any other requested class throws.
            if (modelClass.isAssignableFrom(BowlingCenterDetailViewModel::class.java)) {
                return BowlingCenterDetailViewModel(
                    bowlingCenterRepository = bowlingCenterRepository
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
        }
    }

    /**
     * Posted with postValue, so repository callbacks may arrive on any thread.
     */
    val bowlingCenter = MutableLiveData<Resource<BowlingCenterDetails>>()

    private val disposeBag = CompositeDisposable()

    fun loadBowlingCenter(center: BowlingCenter?) {
        bowlingCenterRepository.getBowlingCenter(center)
            .subscribe(
                {
                    bowlingCenter.postValue(Resource.Success(it))
                },
                {
                    // Load errors are only logged, so observers keep whatever value was last
                    // posted.
                    Timber.e(it)
                }
            ).disposedBy(disposeBag)
    }

    override fun onCleared() {
        // Disposes pending work so no callback posts after the model is gone.
        disposeBag.clear()
        super.onCleared()
    }

    fun setDefaultBowlingCenter(center: BowlingCenter) {
        // Observers see the chosen center with isCurrentCenter false until the re-fetch answers.
        bowlingCenter.postValue(
            Resource.Loading(BowlingCenterDetails(bowlingCenter = center, isCurrentCenter = false), true)
        )
        bowlingCenterRepository.setDefaultBowlingCenter(center)
            .flatMap {
                // Re-fetches after saving so the posted details match the new default; an error
                // is posted as an update's Failure.
                bowlingCenterRepository.getBowlingCenter(center)
            }
            .subscribe(
                {
                    bowlingCenter.postValue(Resource.Success(it, updated = true))
                },
                {
                    Timber.e(it)
                    bowlingCenter.postValue(Resource.Failure(it, updated = true))
                }
            ).disposedBy(disposeBag)
    }
}

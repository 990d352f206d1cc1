/*
 * Exposes the rewards summary, the rewards catalog and referral submission results to the UI as
 * LiveData of Resource values, each filled from a RewardsRepository stream. Callers invoke a get
 * or submit method, then observe the matching LiveData. Every subscription goes into one
 * CompositeDisposable that onCleared clears. The nested Factory builds the view model with an
 * injected repository.
 */
package com.zenletor.sync.passport.myrewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.ReferralEntry
import com.zenletor.sync.passport.data.model.RewardsCatalog
import com.zenletor.sync.passport.data.model.RewardsSummary
import com.zenletor.sync.passport.data.repositories.RewardsRepository
import com.zenletor.sync.passport.extensions.disposedBy
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class RewardsViewModel(
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    val rewardsSummary: MutableLiveData<Resource<RewardsSummary>> = MutableLiveData()
    val catalog: MutableLiveData<Resource<RewardsCatalog>> = MutableLiveData()
    val referrals: MutableLiveData<Resource<List<ReferralEntry>>> = MutableLiveData()
    private var referralEntries: List<ReferralEntry> = listOf(
        ReferralEntry(),
        ReferralEntry(),
        ReferralEntry()
    )

    private val disposeBag: CompositeDisposable = CompositeDisposable()

    fun getRewardsSummary() {
        rewardsRepository.fetchRewardsSummary().subscribe {
            // postValue lets the repository emit on any thread; observers get the value on the
            // main thread.
            rewardsSummary.postValue(it)
        }.disposedBy(disposeBag)
    }

    override fun onCleared() {
        // Disposing here stops repository callbacks from posting into LiveData after the view
        // model is gone.
        disposeBag.clear()
        super.onCleared()
    }

    fun getCatalog() {
        rewardsRepository.getRewardsCatalog().subscribe { catalog.postValue(it) }
            .disposedBy(disposeBag)
    }

    fun submitReferrals(referralEmails: List<String>) {
        referralEntries = referralEmails.map { ReferralEntry(it) }
        // Observers get Loading with the new entries before the request starts, so two emails show
        // two pending entries while waiting.
        referrals.postValue(Resource.Loading(referralEntries, true))
        rewardsRepository.submitReferrals(referralEntries)
            .subscribe({ referrals.postValue(it) }, {
                Timber.e(it)
                // The error is logged and turned into Failure, so observers leave the loading
                // state.
                referrals.postValue(Resource.Failure(it))
            }).disposedBy(disposeBag)
    }

    @Reusable
    class Factory @Inject constructor(private val rewardsRepository: RewardsRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return when {
                // Only RewardsViewModel or one of its supertypes passes this check; any other
                // class throws.
                modelClass.isAssignableFrom(RewardsViewModel::class.java) -> RewardsViewModel(
                    rewardsRepository
                ) as T
                else -> throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
        }
    }
}

/*
 * Exposes the dashboard's data as LiveData of Resource values, each filled by subscribing to a
 * repository and posting every emission. reload always refreshes the current match and waitlists.
 * It refreshes scores, specials, coupons and the device token only when forced or when the last
 * full refresh is over four minutes old. A mediator derives isRefreshing from the five resource
 * streams, one CompositeDisposable collects all subscriptions until onCleared, and the nested
 * Factory builds the model from injected repositories.
 */
package com.zenletor.sync.passport.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.data.repositories.CouponsRepository
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.data.repositories.SpecialsRepository
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.zenletor.sync.passport.syncapi.models.score.Match

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.threeten.bp.Instant

import timber.log.Timber

class DashboardViewModel(
    private val gamesRepository: GamesRepository,
    private val waitlistsRepository: WaitlistsRepository,
    private val specialsRepository: SpecialsRepository,
    private val couponsRepository: CouponsRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    val scoreSummary = MutableLiveData<Resource<ScoreSummaryState>>()
    val specials = MutableLiveData<Resource<List<CenterSpecial>>>()
    val coupons = MutableLiveData<Resource<List<Coupon>>>()
    val bowlingCenter: LiveData<BowlingCenter?> = userRepository.currentCenterLiveData
    val memberIdentifier: LiveData<String?> = userRepository.currentMemberIdentifierLiveData
    val waitlistEntries = MutableLiveData<Resource<List<WaitlistEntry>>>()
    val currentMatch = MutableLiveData<Resource<Match>>()
    private val disposeBag = CompositeDisposable()
    /**
     * Starts at Instant.MIN so the first reload always takes the full branch, because MIN is
     * before any now minus 240 seconds.
     */
    private var lastReload = Instant.MIN
    private val _isRefreshing = MediatorLiveData<Boolean>()
    /**
     * Only these five feed isRefreshing; bowlingCenter and memberIdentifier come straight from the
     * user repository and never count as refreshing.
     */
    private val liveDataResources: List<LiveData<out Resource<*>>> = listOf(
        scoreSummary, specials, coupons, waitlistEntries, currentMatch
    )

    val isRefreshing: LiveData<Boolean>
        get() = _isRefreshing

    init {
        // Refreshing while any of the resources is still loading
        liveDataResources.forEach {
            _isRefreshing.addSource(it) {
                // Recomputed over all five sources on any change, not just the one that fired, so
                // a finished stream cannot clear the flag while another still holds Loading.
                _isRefreshing.value = liveDataResources.any { resource -> resource.value is Resource.Loading<*> }
            }
        }
    }

    fun reload(
        force: Boolean = false
    ) {
        // Each call adds new subscriptions to the bag without disposing earlier ones; they are
        // only dropped in onCleared.
        fetchMyGame()
        fetchWaitlists()

        // Example: a reload 100 seconds after the last full one skips this block, and one 300
        // seconds after runs it; force skips the check.
        if (force || lastReload.isBefore(Instant.now().minusSeconds(240))) {
            userRepository.registerDeviceToken()
            fetchScores()
            fetchSpecials()
            fetchMyOffers()

            // Set only here, so the four-minute window counts from the last full reload, not from
            // the match and waitlist fetches that run on every call.
            lastReload = Instant.now()
        }
    }

    private fun fetchSpecials() {
        specialsRepository.getSpecials()
            .subscribe {
                specials.postValue(it)
            }
            .disposedBy(disposeBag)
    }

    private fun fetchMyOffers() {
        couponsRepository.getCoupons()
            .subscribe {
                coupons.postValue(it)
            }
            .disposedBy(disposeBag)
    }

    private fun fetchScores() {
        gamesRepository.getSummaryState()
            .subscribe {
                scoreSummary.postValue(it)
            }
            .disposedBy(disposeBag)
    }

    private fun fetchWaitlists() {
        waitlistsRepository.getWaitlistEntries()
            .doOnSubscribe {
                // Posted on subscribe so waitlists show Loading, which also sets isRefreshing,
                // before the repository emits anything.
                waitlistEntries.postValue(Resource.Loading())
            }
            .subscribe {
                // Failures are logged but still posted, so observers receive the failure state.
                if (it is Resource.Failure) {
                    Timber.e(it.throwable)
                }
                waitlistEntries.postValue(it)
            }
            .disposedBy(disposeBag)
    }

    private fun fetchMyGame() {
        gamesRepository.getCurrentMatch()
            .subscribe {
                currentMatch.postValue(it)
            }
            .disposedBy(disposeBag)
    }

    @Reusable
    class Factory @Inject constructor(
        private val gamesRepository: GamesRepository,
        private val waitlistsRepository: WaitlistsRepository,
        private val specialsRepository: SpecialsRepository,
        private val couponsRepository: CouponsRepository,
        private val userRepository: UserRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for ViewModel or another supertype of
            // DashboardViewModel.
            if (modelClass.isAssignableFrom(DashboardViewModel::class.java)) {
                return DashboardViewModel(
                    gamesRepository = gamesRepository,
                    waitlistsRepository = waitlistsRepository,
                    specialsRepository = specialsRepository,
                    couponsRepository = couponsRepository,
                    userRepository = userRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
        }
    }

    /**
     * Disposes every pending subscription so no further values are posted after the model is
     * cleared.
     */
    override fun onCleared() {
        disposeBag.clear()
        super.onCleared()
    }
}

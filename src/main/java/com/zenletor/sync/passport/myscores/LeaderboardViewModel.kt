/*
 * Holds the leaderboard screen's two selections, a time period and a match type, plus the latest
 * leaderboard result wrapped in a Resource. Changing either selection through its setter stores it
 * and refetches with both current values, which relies on init having filled both fields. Results
 * from the repository stream are posted to LiveData, so they may arrive on any thread. The nested
 * Factory builds the model with an injected repository.
 */
package com.zenletor.sync.passport.myscores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Leaderboard
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.extensions.disposedBy

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class LeaderboardViewModel(
    private val gamesRepository: GamesRepository
) : ViewModel() {

    val leaderboard = MutableLiveData<Resource<Leaderboard>>()
    val matchType = MutableLiveData<String>()
    val timePeriodType = MutableLiveData<String>()

    /**
     * Only defaults are set here and no request starts, so the first load needs a fetchLeaderboard
     * or setter call.
     */
    init {
        timePeriodType.value = "Weekly"
        matchType.value = "TenPin"
    }

    private val disposeBag = CompositeDisposable()

    /**
     * Each call drops the request before it, so only the latest selection's results are posted.
     */
    fun fetchLeaderboard(timePeriodType: String, matchType: String) {
        // clear disposes the old subscription but leaves the bag usable, unlike dispose, which
        // would reject later additions.
        disposeBag.clear()
        gamesRepository.getLeaderboard(timePeriodType, matchType)
            .subscribe {
                leaderboard.postValue(it)
            }
            .disposedBy(disposeBag)
    }

    override fun onCleared() {
        disposeBag.clear()
        super.onCleared()
    }

    fun setTimePeriodType(type: String) {
        timePeriodType.value = type
        // The !! holds because init set both fields; setValue must run on the main thread.
        fetchLeaderboard(timePeriodType.value!!, matchType.value!!)
    }

    fun setMatchType(type: String) {
        matchType.value = type
        fetchLeaderboard(timePeriodType.value!!, matchType.value!!)
    }

    @Reusable
    class Factory @Inject constructor(
        private val gamesRepository: GamesRepository
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class that LeaderboardViewModel can be assigned to is accepted; any
            // other throws.
            if (!modelClass.isAssignableFrom(LeaderboardViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }

            @Suppress("UNCHECKED_CAST")
            return LeaderboardViewModel(gamesRepository) as T
        }
    }
}

/*
 * Exposes a score summary and a leaderboard as LiveData, each filled by subscribing to a
 * GamesRepository stream. reload starts both fetches independently of each other. Their
 * subscriptions go into one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.zenletor.sync.passport.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Leaderboard
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class MyScoresViewModel(
        private val gamesRepository: GamesRepository
) : ViewModel() {

    /**
     * Every emitted Resource is posted as it arrives, and postValue lets the repository emit from
     * a background thread.
     */
    val scoreSummary = MutableLiveData<Resource<ScoreSummary>>()
    val leaderboardEntries = MutableLiveData<Resource<Leaderboard>>()
    private val disposeBag = CompositeDisposable()

    fun reload() {
        fetchScores()
        fetchLeaderboard()
    }

    private fun fetchLeaderboard() {
        gamesRepository
                .getLeaderboard()
                .subscribe { leaderboardEntries.postValue(it) }
                .disposedBy(disposeBag)
    }

    fun fetchScores() {
        gamesRepository
                .getSummary()
                .subscribe { scoreSummary.postValue(it) }
                .disposedBy(disposeBag)
    }

    override fun onCleared() {
        // Clearing disposes the pending repository subscriptions, so they stop posting into this
        // ViewModel's LiveData.
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
            private val gamesRepository: GamesRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check passes for MyScoresViewModel or any supertype such as ViewModel, so the
            // unchecked cast below holds for every class that gets past it.
            if (!modelClass.isAssignableFrom(MyScoresViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
            @Suppress("UNCHECKED_CAST")
            return MyScoresViewModel(gamesRepository) as T
        }
    }
}

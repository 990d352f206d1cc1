/*
 * Loads the match a game belongs to and exposes only the submatch for that game's number. getMatch
 * stores the game, asks the repository for its match stream, maps each Resource state into a
 * Resource of SubMatch and posts it to submatch. Subscriptions collect in one CompositeDisposable
 * that onCleared clears, and the nested Factory supplies the repository.
 */
package com.zenletor.sync.passport.myscores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.zenletor.sync.passport.syncapi.models.score.Match
import com.zenletor.sync.passport.syncapi.models.score.SubMatch

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class ScoreSheetViewModel(
    val gamesRepository: GamesRepository) : ViewModel() {

    private var game: Game = Game()

    val match = MutableLiveData<Resource<Match>>()
    val submatch = MutableLiveData<Resource<SubMatch>>()

    private val disposeBag = CompositeDisposable()

    fun getMatch(game: Game) {

        this.game = game

        // Loading, Failure and Empty pass through with only their type changed; just Success needs
        // work, and it becomes Empty when no submatch fits the game number.
        gamesRepository.getMatchByGame(game).map<Resource<SubMatch>> {
            when (it) {
                is Resource.Success -> {
                    val trackedMatch = it.data
                    // If submatch returns null for, say, game number 2, observers get Empty rather
                    // than a Success holding null.
                    val submatch = trackedMatch.submatch(game.gameNumber)
                    submatch?.let {
                        Resource.Success(submatch)
                    } ?: Resource.Empty()
                }
                is Resource.Loading -> {
                    Resource.Loading()
                }
                is Resource.Failure -> {
                    // The error is logged here and still forwarded so the screen can react to it.
                    Timber.e(it.throwable)
                    Resource.Failure(it.throwable)
                }
                is Resource.Empty -> {
                    Resource.Empty()
                }
            }
        }.subscribe {
            // postValue allows delivery off the main thread; if several values arrive before the
            // main thread runs, only the last is delivered.
            submatch.postValue(it)
        }
        .disposedBy(disposeBag)
    }

    override fun onCleared() {
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
        val gamesRepository: GamesRepository
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(ScoreSheetViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }

            @Suppress("UNCHECKED_CAST")
            return ScoreSheetViewModel(gamesRepository) as T
        }
    }
}

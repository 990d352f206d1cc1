/*
 * Keeps the current scoring match in one LiveData for observers. Fetching the current match and
 * joining a session by identifier both post the repository's results into it. Every subscription
 * goes into a composite disposable that is cleared when the view model is cleared. The nested
 * factory builds the view model with an injected repository.
 */
package com.zenletor.sync.passport.mygame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.score.Match

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class CurrentGameViewModel(private val gamesRepository: GamesRepository) : ViewModel() {
    val currentMatch = MutableLiveData<Resource<Match>>()
    private val disposeBag = CompositeDisposable()

    fun getCurrentScoringSession() {
        // postValue lets results that arrive on any thread reach observers on the main thread.
        gamesRepository.getCurrentMatch()
            .subscribe { currentMatch.postValue(it) }
            .disposedBy(disposeBag)
    }

    fun joinGame(gameIdentifier: String) {
        gamesRepository.joinScoringSession(gameIdentifier)
            .subscribe({
                currentMatch.postValue(it)
            }, {
                Timber.e(it)
                currentMatch.postValue(Resource.Failure(it))
            })
            .disposedBy(disposeBag)
    }

    override fun onCleared() {
        // Disposing the subscriptions here stops repository streams from posting after the view
        // model is gone.
        disposeBag.clear()
        super.onCleared()
    }

    fun clearCurrentGame() {
        gamesRepository.clearCurrentGame()
    }

    @Reusable
    class Factory @Inject constructor(private val gamesRepository: GamesRepository) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // The check accepts CurrentGameViewModel or any supertype of it, such as ViewModel.
            // Any other class throws.
            if (!modelClass.isAssignableFrom(CurrentGameViewModel::class.java)){
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }

            return CurrentGameViewModel(gamesRepository) as T
        }
    }
}

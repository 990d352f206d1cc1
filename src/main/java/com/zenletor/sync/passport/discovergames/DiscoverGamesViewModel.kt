/*
 * Holds the list of discoverable games for its screen and loads it from the repository on request.
 * Results are posted to the games LiveData and failures are only logged. Every subscription is
 * collected so it is disposed when the view model is cleared.
 */
package com.zenletor.sync.passport.discovergames

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.model.GameDescription
import com.zenletor.sync.passport.extensions.disposedBy
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class DiscoverGamesViewModel(
    private val discoverGamesRepository: DiscoverGamesRepository
) : ViewModel() {
    @Reusable
    class Factory @Inject constructor(
        private val discoverGamesRepository: DiscoverGamesRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Requesting any other class from this factory causes an IllegalArgumentException.
            return if (modelClass.isAssignableFrom(DiscoverGamesViewModel::class.java)) {
                DiscoverGamesViewModel(
                    discoverGamesRepository = discoverGamesRepository
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
        }
    }

    val games: MutableLiveData<List<GameDescription>> = MutableLiveData()

    private val disposeBag = CompositeDisposable()

    fun loadGames() {
        discoverGamesRepository
            .fetchGames()
            .subscribe({
                // postValue works from any thread, which matters here since no scheduler is set
                // and the callback runs on whatever thread the repository emits on.
                games.postValue(it)
            }, {
                Timber.e(it)
            })
            .disposedBy(disposeBag)
    }

    override fun onCleared() {
        disposeBag.clear()
        super.onCleared()
    }
}

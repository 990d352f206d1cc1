/*
 * Holds the selected match type, the list of match types and the filtered games as LiveData for
 * the history screen. The match types and the selection are seeded in init, so getFilteredGames
 * can read a selection from the start. getMatchTypes and getFilteredGames then fill these from
 * GamesRepository streams. The games subscription sits in its own CompositeDisposable, so each
 * filter change cancels the stream before it. Match types use a separate one, and onCleared clears
 * both.
 */
package com.zenletor.sync.passport.myscores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.debug.fakeMatchTypes
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.score.Game
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class GameHistoryViewModel(
    val gamesRepository: GamesRepository
) : ViewModel() {

    val selectedMatchType = MutableLiveData<String>()
    val matchTypes = MutableLiveData<Resource<List<String>>>()
    val games = MutableLiveData<Resource<List<Game>>>()

    private val disposeBag: CompositeDisposable = CompositeDisposable()
    // Holds the games stream of the selected type alone, so a new selection drops the one before.
    private val gamesBag: CompositeDisposable = CompositeDisposable()

    init {
        matchTypes.value = Resource.Success(fakeMatchTypes)
        // Gives getFilteredGames a selection before the spinner reports one, so the !! below has a
        // value to read.
        selectedMatchType.value = fakeMatchTypes.first()
    }

    fun filterGames(type: String) {
        selectedMatchType.value = type
        getFilteredGames()
    }

    fun getFilteredGames() {
        val filterBy = selectedMatchType.value!!
        // Dropping the old subscription first means only the newest filter posts into games.
        // Switching types twice leaves one live stream, not three.
        gamesBag.clear()
        // distinctUntilChanged stops equal consecutive Resources from reposting and redrawing the
        // list.
        gamesRepository.getGames(filterBy)
            .distinctUntilChanged()
            .subscribe { games.postValue(it) }
            .disposedBy(gamesBag)
    }

    fun getMatchTypes() {
        gamesRepository.getMatchTypes()
            .distinctUntilChanged()
            .subscribe { matchTypes.postValue(it) }
            .disposedBy(disposeBag)
    }

    override fun onCleared() {
        disposeBag.clear()
        gamesBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
        val gamesRepository: GamesRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                // Only GameHistoryViewModel or one of its supertypes is built; any other class
                // throws.
                modelClass.isAssignableFrom(GameHistoryViewModel::class.java) -> GameHistoryViewModel(
                    gamesRepository
                ) as T
                else -> throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
        }
    }
}

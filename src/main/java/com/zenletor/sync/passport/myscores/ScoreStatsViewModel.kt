/*
 * Keeps a score summary for a screen and starts loading it as soon as the view model is built.
 * Each reload subscribes to the repository's summary stream and posts every emitted Resource into
 * the LiveData. All subscriptions go into one composite, which is cleared with the view model. The
 * nested factory builds it with the injected repository.
 */
package com.zenletor.sync.passport.myscores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ScoreStatsViewModel(
  private val gamesRepository: GamesRepository
) : ViewModel() {

  val scoreSummary = MutableLiveData<Resource<ScoreSummary>>()

  private val disposeBag = CompositeDisposable()

  init {
    reload()
  }

  fun reload() { fetchScoreSummary() }

  private fun fetchScoreSummary() {
    // postValue is used rather than setValue, so emissions may arrive on a background thread.
    gamesRepository.getSummary().subscribe { summary -> scoreSummary.postValue(summary) }.disposedBy(disposeBag)
  }

  override fun onCleared() {
    disposeBag.clear()
    super.onCleared()
  }

  @Reusable
  class Factory @Inject constructor(
    private val gamesRepository: GamesRepository
  ) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(ScoreStatsViewModel::class.java)) {
        @Suppress("UNCHECKED_CAST")
        return ScoreStatsViewModel(
          gamesRepository = gamesRepository
        ) as T
      }
      throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
    }
  }

}

/*
 * Holds the player being edited and the match returned after a save. getPlayer fills playerSource
 * from GamesRepository. setIsMe, updatePlayer and updatePlayerPhoto read the current value of
 * playerSource and do nothing while it holds no data, so a player must have arrived first. Every
 * Rx subscription goes into disposeBag, which is cleared when the ViewModel is cleared. Photo
 * uploads are handed to WorkManager, so they can outlive this ViewModel.
 */
package com.zenletor.sync.passport.mygame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Player
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.score.Match
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class EditPlayerViewModel(private val gamesRepository: GamesRepository,
                          private val userRepository: UserRepository): ViewModel() {

  private val disposeBag = CompositeDisposable()

  val match = MutableLiveData<Resource<Match>>()

  private val playerSource = MutableLiveData<Resource<Player>>()
  val player: LiveData<Resource<Player>>
    get() = playerSource

  /**
   * Each emission waits delaySeconds before it is posted; the default of 0 adds no wait. postValue
   * is used, so the emission can arrive on a background thread.
   */
  fun getPlayer(playerIdentifier: String, sessionIdentifier: String, delaySeconds: Long = 0L) {
    gamesRepository.getPlayer(playerIdentifier, sessionIdentifier)
        .delay(delaySeconds, TimeUnit.SECONDS)
        .subscribe {
          playerSource.postValue(it)
        }.disposedBy(disposeBag)
  }

  override fun onCleared() {
    // Disposing here stops pending subscriptions from posting into LiveData that nothing observes
    // any more.
    disposeBag.clear()
    super.onCleared()
  }

  /**
   * Only isMe == true changes anything; false leaves the player as it is. Name and photo always
   * come from the session. The email comes from the session too, but the player's own email is
   * kept when the session has none.
   */
  fun setIsMe(isMe: Boolean) {
    userRepository.getActiveSession()
        .subscribe({ session ->
          if (isMe) {
            // The value is read when the session arrives, not when setIsMe is called, so a later
            // player from getPlayer is the one that gets copied.
            playerSource.value?.dataOrNull()?.let {
              playerSource.postValue(Resource.Success(it.copy(
                  isMe = isMe,
                  playerNameDisplay = session.person.name,
                  playerEmail = session.email ?: it.playerEmail,
                  playerUrlPhoto = session.person.urlPhoto
              )))
            }
          }
        }, {
          Timber.e(it)
        }).disposedBy(disposeBag)
  }

  /**
   * The saved player's result goes to match, not to player. An error is wrapped in
   * Resource.Failure so observers see it in the same stream.
   */
  fun updatePlayer(playerDisplayName: String, playerEmail: String, isMe: Boolean, base64ImageString: String) {
    playerSource.value?.dataOrNull()?.let {
      it.copy(
          playerNameDisplay = playerDisplayName,
          playerEmail = playerEmail,
          playerPhotoBase64 = base64ImageString,
          isMe = isMe
      ).let { player ->
        gamesRepository.updatePlayer(player).subscribe({
          match.postValue(it)
        }, {
          match.postValue(Resource.Failure(it))
        }).disposedBy(disposeBag)
      }
    }
  }

  /**
   * The work name is unique per player, and REPLACE cancels any earlier upload for that player
   * still pending. The tag from workTag lets callers find or observe this job.
   */
  fun updatePlayerPhoto(filePath: String) {
    playerSource.value?.dataOrNull()?.let { player ->
      val data = Data.Builder()
          .putString(UploadPlayerPhotoWorker.KEY_IMAGE_URI, filePath)
          .putString(UploadPlayerPhotoWorker.KEY_PLAYER_IDENTIFIER, player.playerIdentifierBrunswick)
          .putString(UploadPlayerPhotoWorker.KEY_SESSION_IDENTIFIER, player.sessionIdentifier)
          .build()

      val request = OneTimeWorkRequest.Builder(UploadPlayerPhotoWorker::class.java)
          .setInputData(data)
          .addTag(UploadPlayerPhotoWorker.workTag(player.playerIdentifierBrunswick))
          .build()

      WorkManager.getInstance()
          .beginUniqueWork("Upload Photo: ${player.playerIdentifierBrunswick}", ExistingWorkPolicy.REPLACE, request)
          .enqueue()
    }
  }

  @Reusable
  class Factory @Inject constructor(
      val gamesRepository: GamesRepository,
      val userRepository: UserRepository): ViewModelProvider.Factory {
    /**
     * Only EditPlayerViewModel or one of its supertypes can be built; any other class throws.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
      return when {
        modelClass.isAssignableFrom(EditPlayerViewModel::class.java) -> EditPlayerViewModel(
            gamesRepository = gamesRepository,
            userRepository = userRepository
        ) as T
        else -> throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
      }
    }
  }
}

/*
 * Background job that compresses an image file, Base64-encodes it and uploads it synchronously
 * through GamesRepository. On success the job returns the new avatar URL together with the player
 * and session ids. Its inputs use the key constants set by EditPlayerViewModel.updatePlayerPhoto.
 * Injection must run at the start of doWork because the repositories are lateinit and unset until
 * then.
 */
package com.zenletor.sync.passport.mygame

import android.content.Context
import android.util.Base64
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenletor.sync.passport.daggerext.AndroidWorkerInjection
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.GamesRepository
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.toByteArray
import com.zenletor.sync.passport.syncapi.PlayerPhotoUpdate
import dagger.android.ContributesAndroidInjector
import id.zelory.compressor.Compressor
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class UploadPlayerPhotoWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

  companion object {
    fun workTag(playerIdentifier: String) = "UPLOADING_PLAYER_PHOTO::$playerIdentifier"

    const val KEY_PLAYER_IDENTIFIER = "KEY_PLAYER_IDENTIFIER"
    const val KEY_SESSION_IDENTIFIER = "KEY_SESSION_IDENTIFIER"
    const val KEY_IMAGE_URI = "KEY_IMAGE_URI"
    const val KEY_AVATAR_URL = "KEY_AVATAR_URL"
  }

  @dagger.Module
  interface Module {
    @ContributesAndroidInjector
    fun worker(): UploadPlayerPhotoWorker
  }

  @Inject lateinit var userRepository: UserRepository
  @Inject lateinit var gameRepository: GamesRepository

  override fun doWork(): Result {
    AndroidWorkerInjection.inject(this)
    //  Get the Session and PlayerIdentifier. Both are required for communicating with the SyncApi
    val sessionIdentifier = inputData.getString(KEY_SESSION_IDENTIFIER)!!
    // Both ids are asserted non-null, so a missing key throws instead of returning failure.
    val playerIdentifier = inputData.getString(KEY_PLAYER_IDENTIFIER)!!

    val outputDataBuilder = Data.Builder()
        .putString(KEY_PLAYER_IDENTIFIER, playerIdentifier)
        .putString(KEY_SESSION_IDENTIFIER, sessionIdentifier)

    val url = inputData.getString(KEY_IMAGE_URI)
    // A missing or blank path fails for good; the job is not retried.
    if (url.isNullOrBlank()) {
      return Result.failure()
    }

    //  Compress the image
    val file = File(url).takeIf { it.isFile }
    // The image is compressed to at most 1024 wide and 768 high.
    val imageBitmap = file?.let {
      Compressor(applicationContext)
          .apply {
            setMaxHeight(768)
            setMaxWidth(1024)
          }
          .compressToBitmap(file)
    }

    //  Ensure the image was compressed correctly
    if (imageBitmap == null) {
      // A path that is not a regular file, or a compression that yields no bitmap, also fails
      // without a retry.
      return Result.failure()
    }

    val byteArray = imageBitmap.toByteArray()
    val imageData = Base64.encodeToString(byteArray, Base64.DEFAULT)
    val playerPhotoUpdate = PlayerPhotoUpdate(sessionIdentifier, playerIdentifier, imageData)

    //  Synchronous upload
    val response = gameRepository.updatePlayerPhoto(playerPhotoUpdate).blockingGet()

    var workerResult: Result? = null
    // A Loading response only logs and leaves workerResult null.
    when (response) {
      is Resource.Loading -> {
        Timber.d("Uploading $url: ${response.progress}")
      }
      is Resource.Success -> {
        Timber.d("Uploading $url complete. Response: ${response.data}")
        workerResult = Result.success(outputDataBuilder.putString(KEY_AVATAR_URL, response.data.playerUrlPhoto).build())
      }
      is Resource.Failure -> {
        Timber.e(response.throwable)
        workerResult = Result.failure()
      }
    }

    // A null result, which means the response was Loading, asks WorkManager to run the job again
    // later.
    return workerResult ?: Result.retry()
  }
}

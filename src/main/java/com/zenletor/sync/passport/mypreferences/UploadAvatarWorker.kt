/*
 * Compresses an image file and uploads it as the user's avatar in the background, returning the
 * new photo URL as output under KEY_AVATAR_URL. The file path arrives under KEY_IMAGE_URI, and the
 * repository is injected at the start of doWork through the dagger Module below.
 */
package com.zenletor.sync.passport.mypreferences

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenletor.sync.passport.daggerext.AndroidWorkerInjection
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.UserRepository
import dagger.android.ContributesAndroidInjector
import id.zelory.compressor.Compressor
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class UploadAvatarWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * These keys are shared with the view model for the input path, the output URL and the tag it
     * observes.
     */
    companion object {

        const val KEY_IMAGE_URI = "KEY_IMAGE_URI"
        const val KEY_AVATAR_URL = "KEY_AVATAR_URL"
        const val WORK_TAG = "UPLOADING_PLAYER_PHOTO"

    }

    @Inject
    lateinit var userRepository: UserRepository

    override fun doWork(): Result {
        // This must run first, because userRepository is lateinit and is read further down.
        AndroidWorkerInjection.inject(this)

        val filePath = inputData.getString(KEY_IMAGE_URI)
        // A missing, blank or non-file path fails at once, with no retry.
        if (filePath.isNullOrBlank()) return Result.failure()

        val file = File(filePath)
        if (!file.isFile) return Result.failure()

        val compressor = Compressor(applicationContext)
        // The compressed bitmap is limited to 1024 wide by 768 high.
        compressor.setMaxHeight(768)
        compressor.setMaxWidth(1024)

        var bitmap  = compressor.compressToBitmap(file) ?: return Result.failure()

        // Blocking is fine here because doWork runs off the main thread. Any result that is
        // neither Success nor Failure asks WorkManager to retry.
        return when (val resource = userRepository.uploadAvatar(bitmap).blockingGet()) {
            is Resource.Success -> {
                Timber.d("Uploading $filePath complete. Response: ${resource.data}")
                Result.success(Data.Builder().putString(KEY_AVATAR_URL, resource.data.urlPhoto).build())
            }
            is Resource.Failure -> {
                Timber.e(resource.throwable)
                Result.failure()
            }
            else -> {
                Result.retry()
            }
        }
    }

    @dagger.Module
    interface Module {
        @ContributesAndroidInjector
        fun worker(): UploadAvatarWorker
    }
}

/*
 * Holds the avatar screen's person and upload state. refresh and deleteUserAvatar take a Person
 * from the user repository and post it into person. uploadPhoto passes the chosen file path to a
 * background UploadAvatarWorker. avatarUploadStatus watches the work items under that worker's tag
 * and maps the first one to a Resource carrying the uploaded URL. Rx subscriptions are gathered in
 * disposeBag and cleared with the ViewModel.
 */
package com.zenletor.sync.passport.mypreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.extensions.map
import com.zenletor.sync.passport.syncapi.models.Person
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class UploadAvatarViewModel(
    val userRepository: UserRepository
) : ViewModel() {

    val person = MutableLiveData<Person>()

    /**
     * Only the first WorkInfo under the tag is used, and the value is null before any upload is
     * queued. The worker writes the URL only on success, so Loading usually carries null.
     */
    val avatarUploadStatus: LiveData<Resource<String?>?> =
        WorkManager.getInstance()
            .getWorkInfosByTagLiveData(UploadAvatarWorker.WORK_TAG)
            .map { workInfos ->
                workInfos?.firstOrNull()?.let { workInfo ->
                    workInfo.toResource(
                        valueTransformer = { it.outputData.getString(UploadAvatarWorker.KEY_AVATAR_URL) },
                        errorTransformer = { RuntimeException("Failed upload.") })
                }
            }

    private val disposeBag = CompositeDisposable()

    /**
     * postValue lets the repository deliver on any thread. Each call adds another subscription to
     * disposeBag.
     */
    fun refresh() {
        userRepository.getUserInfo()
            .map { userInfo -> userInfo.person }
            .subscribe { person -> this.person.postValue(person) }
            .disposedBy(disposeBag)
    }

    fun uploadPhoto(filePath: String?) {
        // A null path is still put into the data, and the worker then fails without retrying.
        val data = Data.Builder()
            .putString(UploadAvatarWorker.KEY_IMAGE_URI, filePath)
            .build()

        val request =
            OneTimeWorkRequest.Builder(UploadAvatarWorker::class.java).setInputData(data)
                .addTag(UploadAvatarWorker.WORK_TAG)
                .build()
        // Under a unique name with REPLACE, a newer request replaces any unfinished upload, so
        // only the latest photo is sent.
        WorkManager.getInstance()
            .beginUniqueWork("UploadImage", ExistingWorkPolicy.REPLACE, request)
            .enqueue()
    }


    override fun onCleared() {
        // Disposing the subscriptions here stops posts from landing after the ViewModel is gone.
        disposeBag.clear()
        super.onCleared()
    }

    fun deleteUserAvatar() {
        userRepository.deleteAvatar()
            .subscribe { person -> this.person.postValue(person) }
            .disposedBy(disposeBag)
    }

    class Factory @Inject constructor(
        val userRepository: UserRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Only this ViewModel class can be built, and any other class throws.
            return if (modelClass.isAssignableFrom(UploadAvatarViewModel::class.java)) {
                UploadAvatarViewModel(userRepository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
        }
    }

}

// Maps the state of a work item to a loading, success or failure resource.
private fun <T> WorkInfo.toResource(
    valueTransformer: (WorkInfo) -> T,
    errorTransformer: (WorkInfo) -> Throwable
): Resource<T> {
    // The when covers every WorkInfo.State. Failed and cancelled work reports the fixed error
    // built by errorTransformer, not the worker's own exception.
    return when (this.state) {
        WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> Resource.Loading(
            valueTransformer.invoke(this)
        )
        WorkInfo.State.SUCCEEDED -> Resource.Success(valueTransformer.invoke(this))
        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> Resource.Failure(
            errorTransformer.invoke(
                this
            )
        )
    }
}

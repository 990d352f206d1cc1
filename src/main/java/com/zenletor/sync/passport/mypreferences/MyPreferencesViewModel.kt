/*
 * Holds the preferences screen's profile state as one Resource LiveData, which carries both the
 * first fetch and every save. Construction posts Loading and fetches. submitChanges posts Loading
 * with isUpdating and sends the update, and both paths end in Success or Failure, with updated set
 * for saves. avatarUploadStatus is derived from WorkManager's info for the UploadAvatarWorker tag
 * and compared with the current profile's photo. Repository subscriptions live in disposeBag until
 * onCleared.
 */
package com.zenletor.sync.passport.mypreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.UserInterest
import com.zenletor.sync.passport.data.model.UserProfile
import com.zenletor.sync.passport.data.model.UserProfileUpdate
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.extensions.map
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class MyPreferencesViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * One LiveData carries both fetch and save states, so the activity handles both through one
     * observer.
     */
    val profile = MutableLiveData<Resource<UserProfile>>()
    val avatarUploadStatus: LiveData<String?>

    private val disposeBag = CompositeDisposable()

    init {
        // Emits the list of work items with the upload tag each time any of them changes state.
        val workInfo = WorkManager.getInstance()
            .getWorkInfosByTagLiveData(UploadAvatarWorker.WORK_TAG)
        // Emits the uploaded avatar URL once the upload work finished and the URL differs from the profile's photo.
        avatarUploadStatus = workInfo.map { workInfos ->
            val value = workInfos?.firstOrNull()
                ?.takeIf { workInfo ->
                    workInfo.state.isFinished
                }
                ?.outputData
                ?.getString(UploadAvatarWorker.KEY_AVATAR_URL)
            // Only the first work item is checked, and it must be finished. Example: profile photo
            // "a" and output "b" gives "b", while output "a" gives null. This is recomputed only
            // on work changes, not on profile changes.
            val originalData = profile.value
            if (
                value != null &&
                originalData is Resource.Success &&
                originalData.data.urlPhoto != value
            ) {
                value
            } else {
                null
            }
        }

        // Runs once per view model instance, not once per activity creation.
        fetchMyPreferences()
    }

    private fun fetchMyPreferences() {
        // postValue lets the repository deliver results on any thread.
        profile.postValue(Resource.Loading())
        userRepository.getUserPreferences()
            .map<Resource<UserProfile>> {
                Resource.Success(it)
            }
            .onErrorReturn {
                Resource.Failure(it)
            }
            .subscribe({
                profile.postValue(it)
            }, {
                Timber.e(it)
                profile.postValue(Resource.Failure(it))
            })
            .disposedBy(disposeBag)
    }

    private fun updateMyPreferences(userProfileUpdate: UserProfileUpdate) {
        // isUpdating lets the activity show a loading alert only for saves.
        profile.postValue(Resource.Loading(isUpdating = true))
        userRepository.updateUserPreferences(userProfileUpdate)
            .map<Resource<UserProfile>> {
                // updated makes the activity show a success alert for this result.
                Resource.Success(it, updated = true)
            }
            .onErrorReturn {
                Resource.Failure(it, updated = true)
            }
            .subscribe({
                profile.postValue(it)
            }, {
                Timber.e(it)
                profile.postValue(Resource.Failure(it, updated = true))
            })
            .disposedBy(disposeBag)
    }

    fun submitChanges(
        email: String?,
        name: String?,
        birthDate: String?,
        receiveNotifications: Boolean,
        interestsOptIn: Boolean,
        interests: List<UserInterest>
    ) {
        // UserProfileUpdate takes name before email, the reverse of this method's parameters, so
        // its positional order must be kept.
        updateMyPreferences(
            UserProfileUpdate(
                name,
                email,
                birthDate,
                receiveNotifications,
                interestsOptIn,
                interests
            )
        )
    }

    override fun onCleared() {
        // Disposes pending fetches and saves so nothing is posted after clearing.
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
        private val userRepository: UserRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Accepts MyPreferencesViewModel or any supertype of it, and rejects every other
            // requested class.
            if (!modelClass.isAssignableFrom(MyPreferencesViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
            return MyPreferencesViewModel(userRepository) as T
        }
    }
}

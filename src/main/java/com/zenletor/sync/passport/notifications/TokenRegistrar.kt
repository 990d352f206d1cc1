/*
 * Posts this device's Firebase push token to the sync server and remembers, in SharedPreferences,
 * which pair of push token and auth token last succeeded. register first drops the stored pair
 * when the auth token is null or blank. Otherwise it reads the push token asynchronously and posts
 * it only when the pair differs from the stored one. A successful post saves the pair; a failed
 * post clears it, so a later register call tries again.
 */
package com.zenletor.sync.passport.notifications

import android.content.SharedPreferences

import com.zenletor.sync.passport.extensions.bodyOrError
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.SyncApi
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class TokenRegistrar @Inject constructor(
    private val syncApi: SyncApi,
    private val preferences: SharedPreferences
) {

    /**
     * Collects the subscription of each registration request for as long as the singleton lives.
     */
    private val disposeBag = CompositeDisposable()

    companion object {
        // Both keys are always written and removed together, so isRegistered compares a pair from
        // the same registration.
        private const val REGISTERED_PUSH_TOKEN = "REGISTERED_PUSH_TOKEN"
        private const val REGISTERED_AUTH_TOKEN = "REGISTERED_AUTH_TOKEN"
    }

    fun register(authToken: String?, instanceId: FirebaseInstanceId) {
        // Make sure the user is logged in before registering device token
        if (authToken.isNullOrBlank()) {
            Timber.d("Auth token is not valid. Clearing device registration token.")
            clear()
            return
        }

        // Refresh token
        instanceId.instanceId.addOnFailureListener {
            // A failed token fetch is only logged, and the stored pair is left as it is.
            Timber.e(it, "Warning: Firebase token is null on token refresh!")
        }

        // For example, an unchanged push token after a new login comes with a different auth
        // token, so it fails isRegistered and is posted again.
        instanceId.instanceId.addOnSuccessListener { instanceToken ->
            val token = instanceToken.token

            // check if this token is already registered
            if (!isRegistered(token, authToken)) {
                // register
                val deviceReg = DeviceRegistration(token)
                // Any error in this chain, including one from bodyOrError, reaches the second
                // callback.
                syncApi.registerDevice(authToken, deviceReg)
                    .map { it.bodyOrError() }
                    .subscribe({
                        Timber.d("Successfully posted Firebase token to server: $token")
                        saveRegistration(token, authToken)
                    }, { t ->
                        Timber.e(t, "Failure registering Firebase token: $token")
                        // Clearing makes isRegistered return false next time, so the token is
                        // posted again.
                        clear()
                    })
                    .disposedBy(disposeBag)
            } else {
                Timber.i("Token $token already registered with server.")
            }
        }
    }


    private fun saveRegistration(refreshedToken: String, authToken: String) {
        val editor = preferences.edit()
        editor.putString(REGISTERED_PUSH_TOKEN, refreshedToken)
        editor.putString(REGISTERED_AUTH_TOKEN, authToken)
        editor.apply()
    }

    private fun getRegisteredToken(): String? {
        return preferences.getString(REGISTERED_PUSH_TOKEN, "")
    }

    private fun getRegisteredAuthToken(): String? {
        return preferences.getString(REGISTERED_AUTH_TOKEN, "")
    }

    private fun isRegistered(token: String, authToken: String): Boolean {
        // Both values must match; after clear both keys are absent.
        return getRegisteredToken() == token && getRegisteredAuthToken() == authToken
    }

    fun clear() {
        val editor = preferences.edit()
        editor.remove(REGISTERED_PUSH_TOKEN)
        editor.remove(REGISTERED_AUTH_TOKEN)
        editor.apply()
    }
}

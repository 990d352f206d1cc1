/*
 * Keeps the stored user language in step with the device locale each time the app comes to the
 * foreground. The singleton registers itself with the process lifecycle as soon as it is
 * constructed, and PassportApp's injection constructs it at startup.
 */
package com.zenletor.sync.passport.app

import android.content.res.Resources
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.zenletor.sync.passport.data.repositories.UserRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLifecycleResponder @Inject constructor(
    private val userRepository: UserRepository
) : LifecycleObserver {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        val currentLanguage = if (Build.VERSION.SDK_INT >= 24) {
            // Resources.getSystem() reads the device configuration, not the app's own; on API 24
            // and later the first entry of the locale list is used, for example "en-US".
            Resources.getSystem().configuration.locales.get(0).toLanguageTag()
        } else {
            Resources.getSystem().configuration.locale.toLanguageTag()
        }

        // The repository is written only on a change: a stored "fr-FR" with device "en-US" calls
        // setLanguage("en-US"), while equal tags skip the write.
        if (currentLanguage != userRepository.getUsersLanguage()) {
            userRepository.setLanguage(currentLanguage)
        }
    }

}

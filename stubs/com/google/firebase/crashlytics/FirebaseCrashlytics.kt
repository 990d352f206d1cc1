// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served here; crash reporting is
// Google's service): keeps the custom keys and writes each recorded exception, with the keys, to the
// device log instead of sending it.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val customKeys = LinkedHashMap<String, String>()

    fun setCustomKey(key: String, value: Int) {
        synchronized(customKeys) { customKeys[key] = value.toString() }
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    fun recordException(throwable: Throwable) {
        val keys = synchronized(customKeys) { customKeys.toString() }
        Log.w(TAG, "Non-fatal exception, keys $keys", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

/*
 * Forwards warning-level and higher Timber log calls to Firebase Crashlytics as non-fatal reports,
 * attaching the priority, the tag and the message as custom keys.
 */
package com.zenletor.sync.passport.app

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    companion object {
        private const val CRASHLYTICS_KEY_PRIORITY = "priority"
        private const val CRASHLYTICS_KEY_TAG = "tag"
        private const val CRASHLYTICS_KEY_MESSAGE = "message"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // VERBOSE, DEBUG and INFO are dropped, so only WARN, ERROR and ASSERT reach Crashlytics.
        if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO) {
            val crashlytics = FirebaseCrashlytics.getInstance()

            crashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority)

            if (tag != null) {
                crashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, tag)
            }

            crashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message)

            if (t == null) {
                // With no throwable, the message is wrapped in a new Exception so the call still
                // produces a recorded report.
                crashlytics.recordException(Exception(message))
            } else {
                crashlytics.recordException(t)
            }
        }
    }
}

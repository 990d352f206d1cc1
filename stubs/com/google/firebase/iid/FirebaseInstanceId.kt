// Stand-in for Firebase's FirebaseInstanceId (firebase-iid gets its token only from Google's push
// servers, which can't be reached here): gives this install a token, a random UUID made on first use
// and kept in the app's SharedPreferences, through its instanceId task. getInstance() takes no
// context, so the application is found the way Android's own code finds it (ActivityThread), which
// Robolectric sets up too.
package com.google.firebase.iid

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor(private val context: Context) {

    /** A task already complete with this install's token. */
    val instanceId: Task<InstanceIdResult>
        get() {
            val token = token()
            return Tasks.forResult(object : InstanceIdResult {
                override val token = token
            })
        }

    private fun token(): String = synchronized(LOCK) {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        preferences.getString(KEY_TOKEN, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_TOKEN, it).apply() }
    }

    companion object {
        private const val PREFERENCES = "com.google.firebase.iid.stand-in"
        private const val KEY_TOKEN = "token"
        private val LOCK = Any()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId {
            val application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null) as Application?
            return FirebaseInstanceId(checkNotNull(application) { "No application in this process yet" })
        }
    }
}

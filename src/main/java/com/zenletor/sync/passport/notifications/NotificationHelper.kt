package com.zenletor.sync.passport.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationHelper(private val context: Context) {

    /**
     * False when the user has turned off this app's notifications in the system settings.
     */
    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}

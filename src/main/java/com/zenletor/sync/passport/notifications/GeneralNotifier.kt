/*
 * Turns Firebase Cloud Messaging messages into system notifications that open the dashboard. On
 * Android O and later, the singleton's constructor registers the default channel once.
 * notify(RemoteMessage) takes the type, title and body, preferring the data payload over the
 * notification payload. notify(...) then posts what builder() assembles, using pendingIntent() as
 * the tap action.
 */
package com.zenletor.sync.passport.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.dashboard.DashboardActivity
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class GeneralNotifier
@Inject internal constructor(
        val context: Context,
        private val notificationManager: NotificationManager
) {

    // Stays null below API 26, where notification channels do not exist.
    var channel: NotificationChannel? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)

            this.channel = channel
        }
    }

    fun notify(remoteMessage: RemoteMessage) {
        // Missing or blank values become null, so the fallbacks apply. For example, a data title
        // of "" falls back to notification.title.
        val type: String? = remoteMessage.data["type"].takeUnless { it.isNullOrBlank() }

        val title = remoteMessage.data["title"].takeUnless { it.isNullOrBlank() }
                ?: remoteMessage.notification?.title
        val messageBody = remoteMessage.data.messageBody()
                ?: remoteMessage.notification?.body

        // A message with no body from either source is logged and dropped.
        if (messageBody == null) {
            Timber.e("Remote message was unexpectedly null: $remoteMessage")
            return
        }

        notify(title, messageBody, type, sentTime = remoteMessage.sentTime)
    }

    fun notify(
        title: String?,
        message: String,
        type: String?,
        sentTime: Long
    ) {
        // The notification id is sentTime truncated to its low 32 bits, so two messages with the
        // same sentTime replace each other.
        notificationManager.notify(sentTime.toInt(), builder(title, message, type).build())
    }

    private fun builder(
        title: String?,
        messageBody: String,
        type: String?
    ): NotificationCompat.Builder {
        val style = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(messageBody)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = context.getString(R.string.default_notification_channel_id)
        // The channel id matches the one created in init. NotificationCompat ignores it below API
        // 26.
        return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_my_game)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources,
                        R.drawable.ic_notification_my_game))
                .setAutoCancel(true)
                .setGroup(type)
                .setGroupSummary(true)
                .setContentIntent(pendingIntent())
                .setContentTitle(title)
                .setContentText(messageBody)
                .setStyle(style)
                .setSound(defaultSoundUri)
    }

    // Applies the same null-for-blank rule to the "message" key.
    private fun Map<String, String>.messageBody(): String? {
        val messageBody = get("message")
        return if (messageBody.isNullOrBlank()) null else messageBody
    }

    private fun pendingIntent(): PendingIntent {
        val intent = DashboardActivity.newIntent(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With request code 0 and the same intent, every notification shares one PendingIntent.
        // CLEAR_TOP brings an existing dashboard forward and removes the activities above it.
        return PendingIntent.getActivity(context, 0,
                intent, 0)
    }
}

package com.zenletor.sync.passport.notifications

import com.zenletor.sync.passport.data.repositories.UserRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class SyncPassportMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        // Injecting before super.onCreate() sets the lateinit fields before any callback can read
        // them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    @Inject
    lateinit var generalNotifier: GeneralNotifier

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: ${remoteMessage.from}")
        Timber.d("Message data payload: ${remoteMessage.data}")
        Timber.d("Message Notification Body: ${remoteMessage.notification?.body}")
        // Every received message is passed to GeneralNotifier, which drops messages that have no
        // body.
        sendNotification(remoteMessage)
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteMessage FCM message body received.
     */
    private fun sendNotification(remoteMessage: RemoteMessage) {
        generalNotifier.notify(remoteMessage)
    }

    /**
     * Each new token triggers registerDeviceToken on the repository. The token argument itself is
     * only logged here.
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Timber.d("Refreshed Firebase token: $refreshedToken")
        userRepository.registerDeviceToken()
    }
}

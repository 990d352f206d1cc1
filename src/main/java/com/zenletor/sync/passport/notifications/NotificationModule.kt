/*
 * Dagger module that provides the system NotificationManager as a singleton. The !! throws at
 * injection time if the service is absent.
 */
package com.zenletor.sync.passport.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationModule {
    @Provides
    @Singleton
    fun provideNotificationManager(context: Context): NotificationManager {
        return ContextCompat.getSystemService(context, NotificationManager::class.java)!!
    }
}

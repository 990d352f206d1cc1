/*
 * Registers SyncPassportMessagingService with Dagger's Android injection, as ActivityInjector does
 * for activities, so the service is injected from the application graph.
 */
package com.zenletor.sync.passport.app

import com.zenletor.sync.passport.notifications.SyncPassportMessagingService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceInjector {

    @ContributesAndroidInjector
    abstract fun contributeSyncPassportMessagingServiceInjector(): SyncPassportMessagingService
}

/*
 * Defines the root Dagger graph, which PassportApp builds once from the listed modules. The
 * builder takes the Application and the sync API base URL, and both become injectable bindings.
 * AndroidModule turns the Application into a Context. Activities and the messaging service are
 * injected through the subcomponents in ActivityInjector and ServiceInjector, while the app and
 * the two upload workers use the inject methods below.
 */
package com.zenletor.sync.passport.app

import android.app.Application

import com.zenletor.sync.passport.mycenter.LocationModule
import com.zenletor.sync.passport.mygame.UploadPlayerPhotoWorker
import com.zenletor.sync.passport.mypreferences.UploadAvatarWorker
import com.zenletor.sync.passport.network.NetworkModule
import com.zenletor.sync.passport.notifications.NotificationModule
import com.zenletor.sync.passport.syncapi.SyncApiModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

import okhttp3.HttpUrl

@Singleton
@Component(
    modules = [
        AndroidModule::class,
        DatabaseModule::class,
        NetworkModule::class,
        NotificationModule::class,
        LocationModule::class,
        GoogleModule::class,
        SyncApiModule::class,
        ActivityInjector::class,
        ServiceInjector::class,
        AndroidInjectionModule::class,
        WorkerModule::class,
        UploadAvatarWorker.Module::class,
        UploadPlayerPhotoWorker.Module::class
    ]
)
interface ApplicationComponent {

    @Component.Builder
    interface Builder {
        /**
         * Throws IllegalStateException if application or baseSyncApiUrl was not set first.
         */
        fun build(): ApplicationComponent

        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Binds the HttpUrl so any module in this graph can take it as a parameter.
         */
        @BindsInstance
        fun baseSyncApiUrl(baseUrl: HttpUrl): Builder
    }

    fun inject(app: PassportApp)
    fun inject(worker: UploadPlayerPhotoWorker)
    fun inject(worker: UploadAvatarWorker)
}

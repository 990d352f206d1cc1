/*
 * Makes the two upload workers injectable by declaring a subcomponent for each. Each
 * subcomponent's builder is bound as an AndroidInjector.Factory into a map keyed by worker class
 * through WorkerKey. Code holding this map can look up a worker's class and build its injector.
 */
package com.zenletor.sync.passport.app

import androidx.work.Worker

import com.zenletor.sync.passport.daggerext.WorkerKey
import com.zenletor.sync.passport.mygame.PlayerPhotoWorkerSubComponent
import com.zenletor.sync.passport.mygame.UploadPlayerPhotoWorker
import com.zenletor.sync.passport.mypreferences.AvatarWorkerSubComponent
import com.zenletor.sync.passport.mypreferences.UploadAvatarWorker

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.IntoMap

@Module(subcomponents = [
    AvatarWorkerSubComponent::class,
    PlayerPhotoWorkerSubComponent::class
])
abstract class WorkerModule {

    @Binds
    @IntoMap
    @WorkerKey(UploadAvatarWorker::class)
    abstract fun bindUploadAvatarWorkerFactory(builder: AvatarWorkerSubComponent.Builder): AndroidInjector.Factory<out Worker>

    @Binds
    @IntoMap
    @WorkerKey(UploadPlayerPhotoWorker::class)
    abstract fun bindUploadPlayerPhotoWorkerFactory(builder: PlayerPhotoWorkerSubComponent.Builder): AndroidInjector.Factory<out Worker>
}

/*
 * Dagger subcomponent whose builder creates an injector that fills UploadAvatarWorker's
 * dependencies.
 */
package com.zenletor.sync.passport.mypreferences

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface AvatarWorkerSubComponent : AndroidInjector<UploadAvatarWorker> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<UploadAvatarWorker>()
}

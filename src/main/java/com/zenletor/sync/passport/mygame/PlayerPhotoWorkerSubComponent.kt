/*
 * Dagger subcomponent that injects UploadPlayerPhotoWorker's @Inject fields through an
 * AndroidInjector builder.
 */
package com.zenletor.sync.passport.mygame

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface PlayerPhotoWorkerSubComponent : AndroidInjector<UploadPlayerPhotoWorker> {

  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<UploadPlayerPhotoWorker>()
}

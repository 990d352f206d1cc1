/*
 * Registers an AndroidInjector factory for UploadPlayerPhotoWorker in a class-keyed multibinding
 * map. The factory is backed by a subcomponent whose Factory creates injectors for that worker.
 */
package com.zenletor.sync.passport.mygame;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UploadPlayerPhotoWorker_Module_Worker.UploadPlayerPhotoWorkerSubcomponent.class)
public abstract class UploadPlayerPhotoWorker_Module_Worker {
  /**
   * The private constructor stops this abstract module from being subclassed or instantiated. Only
   * its annotations are used.
   */
  private UploadPlayerPhotoWorker_Module_Worker() {
  }

  @Binds
  @IntoMap
  @ClassKey(UploadPlayerPhotoWorker.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UploadPlayerPhotoWorkerSubcomponent.Factory builder);

  @Subcomponent
  public interface UploadPlayerPhotoWorkerSubcomponent extends AndroidInjector<UploadPlayerPhotoWorker> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadPlayerPhotoWorker> {
    }
  }
}

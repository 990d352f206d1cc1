/*
 * Declares a Dagger module that registers a subcomponent able to inject UploadAvatarWorker. The
 * bind method puts that subcomponent's factory into a map keyed by the UploadAvatarWorker class. A
 * dagger.android dispatcher can then look up the injector by the target's class.
 */
package com.zenletor.sync.passport.mypreferences;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = UploadAvatarWorker_Module_Worker.UploadAvatarWorkerSubcomponent.class
)
public abstract class UploadAvatarWorker_Module_Worker {
  /**
   * The abstract module holds only binding declarations and is never instantiated.
   */
  private UploadAvatarWorker_Module_Worker() {
  }

  /**
   * Adds one map entry keyed by UploadAvatarWorker.class; a second binding with the same key in
   * the same graph would clash.
   */
  @Binds
  @IntoMap
  @ClassKey(UploadAvatarWorker.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UploadAvatarWorkerSubcomponent.Factory builder);

  @Subcomponent
  public interface UploadAvatarWorkerSubcomponent extends AndroidInjector<UploadAvatarWorker> {
    /**
     * Its create method, inherited from AndroidInjector.Factory, builds the subcomponent for a
     * given UploadAvatarWorker.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadAvatarWorker> {
    }
  }
}

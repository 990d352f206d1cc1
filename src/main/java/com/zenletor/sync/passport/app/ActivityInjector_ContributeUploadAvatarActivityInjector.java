/*
 * Lets UploadAvatarActivity be injected: the subcomponent factory is bound into the
 * injector-factory map under that class, and its create call wraps one activity instance in a new
 * subcomponent that injects it.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.mypreferences.UploadAvatarActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeUploadAvatarActivityInjector.UploadAvatarActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeUploadAvatarActivityInjector {
  private ActivityInjector_ContributeUploadAvatarActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(UploadAvatarActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UploadAvatarActivitySubcomponent.Factory builder);

  /**
   * No modules here, so only the parent component's bindings and the activity instance are
   * available.
   */
  @Subcomponent
  public interface UploadAvatarActivitySubcomponent extends AndroidInjector<UploadAvatarActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UploadAvatarActivity> {}
  }
}

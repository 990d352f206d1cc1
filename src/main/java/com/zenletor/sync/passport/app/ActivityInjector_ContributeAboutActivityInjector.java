/*
 * Declares a Dagger subcomponent that injects AboutActivity and registers it with dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.about.AboutActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeAboutActivityInjector.AboutActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeAboutActivityInjector {
  /**
   * With a private constructor, this abstract module cannot be instantiated or subclassed from
   * outside.
   */
  private ActivityInjector_ContributeAboutActivityInjector() {}

  /**
   * Adds the subcomponent's Factory to the multibound injector map under the key
   * AboutActivity.class. An injection request for an AboutActivity looks up that key and builds
   * this subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AboutActivity> {}
  }
}

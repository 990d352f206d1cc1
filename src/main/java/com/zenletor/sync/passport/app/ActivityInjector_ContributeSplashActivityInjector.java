/*
 * Declares a Dagger subcomponent that injects SplashActivity and registers it with dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.splash.SplashActivity;
import com.zenletor.sync.passport.splash.SplashActivityModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeSplashActivityInjector.SplashActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeSplashActivityInjector {
  private ActivityInjector_ContributeSplashActivityInjector() {}

  /**
   * Registers the subcomponent Factory under SplashActivity.class in the injector map used to
   * dispatch activity injection.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  /**
   * Unlike a subcomponent with no modules, this one installs SplashActivityModule. Bindings from
   * that module exist only inside this subcomponent, so they are visible to SplashActivity's
   * injection and not to its parent or to other activity subcomponents.
   */
  @Subcomponent(
      modules = {
        SplashActivityModule.class
      }
  )
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}

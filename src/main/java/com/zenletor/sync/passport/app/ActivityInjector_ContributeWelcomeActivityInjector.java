/*
 * Makes WelcomeActivity injectable: its subcomponent factory is mapped under the WelcomeActivity
 * class, and that factory turns an activity instance into an injector that fills its fields from
 * the parent graph.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.welcome.WelcomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeWelcomeActivityInjector {
  private ActivityInjector_ContributeWelcomeActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(WelcomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WelcomeActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    /**
     * Its inherited create method binds the WelcomeActivity instance into the subcomponent.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WelcomeActivity> {}
  }
}

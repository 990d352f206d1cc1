/*
 * Declares a Dagger subcomponent that injects MyGameActivity and publishes it through
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.mygame.MyGameActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeMyGameActivityInjector.MyGameActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeMyGameActivityInjector {
  private ActivityInjector_ContributeMyGameActivityInjector() {}

  /**
   * Adds the subcomponent Factory to the class-keyed injector map for MyGameActivity.class. Each
   * injection of that activity goes through this entry to a new subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(MyGameActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyGameActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MyGameActivitySubcomponent extends AndroidInjector<MyGameActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MyGameActivity> {}
  }
}

/*
 * Maps MyScoresActivity to a factory for its own subcomponent, so asking the class-keyed injector
 * map for that class yields an injector that takes the activity instance and injects it from the
 * parent graph.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myscores.MyScoresActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeMyScoresActivityInjector.MyScoresActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeMyScoresActivityInjector {
  private ActivityInjector_ContributeMyScoresActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(MyScoresActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyScoresActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MyScoresActivitySubcomponent extends AndroidInjector<MyScoresActivity> {
    /**
     * The inherited create method takes the activity instance and binds it into the new
     * subcomponent.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MyScoresActivity> {}
  }
}

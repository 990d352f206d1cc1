/*
 * Wires injection for MyOffersActivity by putting this subcomponent's factory into the class-keyed
 * injector-factory map, so a lookup with that activity's class builds a subcomponent around the
 * instance and injects it.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myoffers.MyOffersActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeMyOffersActivityInjector.MyOffersActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeMyOffersActivityInjector {
  private ActivityInjector_ContributeMyOffersActivityInjector() {}

  /**
   * A second map entry with the same class key makes the graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(MyOffersActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyOffersActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MyOffersActivitySubcomponent extends AndroidInjector<MyOffersActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MyOffersActivity> {}
  }
}

/*
 * Wires DashboardActivity into class-keyed injection: the abstract binding puts its subcomponent
 * factory in the injector-factory map, and a lookup for that class creates a subcomponent for the
 * instance and injects it.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.dashboard.DashboardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributesDashboardActivityInjector.DashboardActivitySubcomponent.class)
public abstract class ActivityInjector_ContributesDashboardActivityInjector {
  /**
   * Never instantiated; Dagger uses only the declared bindings.
   */
  private ActivityInjector_ContributesDashboardActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(DashboardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DashboardActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DashboardActivitySubcomponent extends AndroidInjector<DashboardActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DashboardActivity> {}
  }
}

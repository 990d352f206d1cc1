/*
 * Wires injection for SelectCenterActivity through a subcomponent that also installs
 * SelectCenterActivityModule, and maps that subcomponent's factory under the activity's class so a
 * lookup builds it around the instance.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.mycenter.SelectCenterActivity;
import com.zenletor.sync.passport.mycenter.SelectCenterActivityModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeSelectCenterActivityInjector.SelectCenterActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeSelectCenterActivityInjector {
  private ActivityInjector_ContributeSelectCenterActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SelectCenterActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SelectCenterActivitySubcomponent.Factory builder);

  /**
   * Bindings from SelectCenterActivityModule live only in this subcomponent, so they are visible
   * to this activity and not to the parent component or sibling activities.
   */
  @Subcomponent(
      modules = {
        SelectCenterActivityModule.class
      }
  )
  public interface SelectCenterActivitySubcomponent extends AndroidInjector<SelectCenterActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SelectCenterActivity> {}
  }
}

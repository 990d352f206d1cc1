/*
 * Lets MyPreferencesActivity be injected: its subcomponent factory is bound into the
 * injector-factory map keyed by the activity class, and that entry, when chosen, creates a
 * subcomponent holding the activity and fills its fields.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.mypreferences.MyPreferencesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeMyPreferencesActivityInjector.MyPreferencesActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeMyPreferencesActivityInjector {
  private ActivityInjector_ContributeMyPreferencesActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(MyPreferencesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyPreferencesActivitySubcomponent.Factory builder);

  /**
   * No modules are listed, so only bindings reachable from the parent component can reach this
   * activity.
   */
  @Subcomponent
  public interface MyPreferencesActivitySubcomponent extends AndroidInjector<MyPreferencesActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MyPreferencesActivity> {}
  }
}

/*
 * Wires WaitlistsActivity injection through a subcomponent with WaitlistActivityModule installed,
 * whose factory is bound into the injector-factory map under the activity's class.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.waitlists.WaitlistActivityModule;
import com.zenletor.sync.passport.waitlists.WaitlistsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributesWaitlistsActivityInjector.WaitlistsActivitySubcomponent.class)
public abstract class ActivityInjector_ContributesWaitlistsActivityInjector {
  private ActivityInjector_ContributesWaitlistsActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(WaitlistsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WaitlistsActivitySubcomponent.Factory builder);

  /**
   * WaitlistActivityModule bindings exist only inside this subcomponent, created afresh for each
   * injected activity, so they are not shared with the parent or other activities.
   */
  @Subcomponent(
      modules = {
        WaitlistActivityModule.class
      }
  )
  public interface WaitlistsActivitySubcomponent extends AndroidInjector<WaitlistsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WaitlistsActivity> {}
  }
}

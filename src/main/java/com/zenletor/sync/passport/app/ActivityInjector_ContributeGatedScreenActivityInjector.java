/*
 * Declares a Dagger subcomponent that injects GatedScreenActivity and registers it for
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.gated.GatedScreenActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeGatedScreenActivityInjector.GatedScreenActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeGatedScreenActivityInjector {
  private ActivityInjector_ContributeGatedScreenActivityInjector() {}

  /**
   * Contributes the subcomponent Factory to the class-keyed injector map for
   * GatedScreenActivity.class. The lookup goes by the activity's runtime class. The subcomponent
   * declares no modules and sees only its parent's bindings.
   */
  @Binds
  @IntoMap
  @ClassKey(GatedScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GatedScreenActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface GatedScreenActivitySubcomponent extends AndroidInjector<GatedScreenActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<GatedScreenActivity> {}
  }
}

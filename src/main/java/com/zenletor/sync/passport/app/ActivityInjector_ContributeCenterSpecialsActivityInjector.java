/*
 * Declares a Dagger subcomponent that injects CenterSpecialsActivity and publishes its factory for
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.specials.CenterSpecialsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeCenterSpecialsActivityInjector.CenterSpecialsActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeCenterSpecialsActivityInjector {
  private ActivityInjector_ContributeCenterSpecialsActivityInjector() {}

  /**
   * Places the subcomponent Factory in the class-keyed injector map under
   * CenterSpecialsActivity.class. When an injector is requested for that activity, the map lookup
   * returns this factory, which builds the subcomponent and injects the activity's members.
   */
  @Binds
  @IntoMap
  @ClassKey(CenterSpecialsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CenterSpecialsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CenterSpecialsActivitySubcomponent extends AndroidInjector<CenterSpecialsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CenterSpecialsActivity> {}
  }
}

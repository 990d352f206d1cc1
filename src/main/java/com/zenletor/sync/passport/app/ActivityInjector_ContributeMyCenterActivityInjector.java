/*
 * Declares a Dagger subcomponent that injects BowlingCenterDetailActivity and registers it with
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.mycenter.BowlingCenterDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeMyCenterActivityInjector.BowlingCenterDetailActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeMyCenterActivityInjector {
  private ActivityInjector_ContributeMyCenterActivityInjector() {}

  /**
   * Places the subcomponent Factory in the injector map under BowlingCenterDetailActivity.class.
   * That key, not the module's own name, is what an injection request for that activity matches.
   * The subcomponent declares no modules.
   */
  @Binds
  @IntoMap
  @ClassKey(BowlingCenterDetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BowlingCenterDetailActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface BowlingCenterDetailActivitySubcomponent extends AndroidInjector<BowlingCenterDetailActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BowlingCenterDetailActivity> {}
  }
}

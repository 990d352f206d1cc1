/*
 * Declares a Dagger subcomponent that injects DiscoverGamesActivity and registers it in
 * dagger.android's injector map.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.discovergames.DiscoverGamesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeDiscoverGamesActivityInjector.DiscoverGamesActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeDiscoverGamesActivityInjector {
  private ActivityInjector_ContributeDiscoverGamesActivityInjector() {}

  /**
   * Contributes the subcomponent Factory to the map keyed by DiscoverGamesActivity.class. Without
   * this entry, injecting that activity would find no factory and fail at runtime. The
   * subcomponent lists no extra modules and draws only on its parent's bindings.
   */
  @Binds
  @IntoMap
  @ClassKey(DiscoverGamesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DiscoverGamesActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DiscoverGamesActivitySubcomponent extends AndroidInjector<DiscoverGamesActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DiscoverGamesActivity> {}
  }
}

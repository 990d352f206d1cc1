/*
 * Declares a Dagger subcomponent that injects LeaderboardActivity and makes it reachable through
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myscores.LeaderboardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeLeaderboardActivityInjector.LeaderboardActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeLeaderboardActivityInjector {
  private ActivityInjector_ContributeLeaderboardActivityInjector() {}

  /**
   * Binds the subcomponent Factory into the injector map keyed by LeaderboardActivity.class.
   * Injecting that activity looks up this key. Only one binding per key is allowed in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(LeaderboardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LeaderboardActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LeaderboardActivitySubcomponent extends AndroidInjector<LeaderboardActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LeaderboardActivity> {}
  }
}

/*
 * Maps ScoreStatsActivity to its subcomponent factory in the class-keyed injector map; a lookup
 * for that class creates the subcomponent around the activity and injects it.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myscores.ScoreStatsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeStatsActivityInjector.ScoreStatsActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeStatsActivityInjector {
  private ActivityInjector_ContributeStatsActivityInjector() {}

  /**
   * Lookups go by the activity's class, so this entry serves ScoreStatsActivity only.
   */
  @Binds
  @IntoMap
  @ClassKey(ScoreStatsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScoreStatsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ScoreStatsActivitySubcomponent extends AndroidInjector<ScoreStatsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ScoreStatsActivity> {}
  }
}

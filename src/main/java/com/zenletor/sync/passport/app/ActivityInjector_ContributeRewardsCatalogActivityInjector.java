/*
 * Registers RewardsCatalogActivity for injection: its subcomponent factory is stored in the map
 * keyed by activity class, so a lookup for that class creates an injector tied to one activity
 * instance.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myrewards.RewardsCatalogActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeRewardsCatalogActivityInjector.RewardsCatalogActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeRewardsCatalogActivityInjector {
  private ActivityInjector_ContributeRewardsCatalogActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(RewardsCatalogActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RewardsCatalogActivitySubcomponent.Factory builder);

  /**
   * Plain subcomponent without modules: it can inject only what the parent graph already provides,
   * plus the activity itself.
   */
  @Subcomponent
  public interface RewardsCatalogActivitySubcomponent extends AndroidInjector<RewardsCatalogActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<RewardsCatalogActivity> {}
  }
}

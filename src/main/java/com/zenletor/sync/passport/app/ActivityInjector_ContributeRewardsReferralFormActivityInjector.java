/*
 * Connects RewardsReferralFormActivity to injection by exposing its subcomponent factory as a map
 * value under the activity's class key; a lookup for that class builds the subcomponent and
 * injects the given instance.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myrewards.RewardsReferralFormActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeRewardsReferralFormActivityInjector.RewardsReferralFormActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeRewardsReferralFormActivityInjector {
  private ActivityInjector_ContributeRewardsReferralFormActivityInjector() {}

  /**
   * Renaming or moving the activity requires changing this key and the subcomponent's type
   * argument together.
   */
  @Binds
  @IntoMap
  @ClassKey(RewardsReferralFormActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RewardsReferralFormActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RewardsReferralFormActivitySubcomponent extends AndroidInjector<RewardsReferralFormActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<RewardsReferralFormActivity> {}
  }
}

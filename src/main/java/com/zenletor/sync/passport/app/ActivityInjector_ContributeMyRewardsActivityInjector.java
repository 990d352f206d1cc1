/*
 * Supplies the injector for MyRewardsActivity: the abstract binding exposes the subcomponent
 * factory as an AndroidInjector.Factory map value under the MyRewardsActivity key, and an injector
 * for each activity instance is created from it on request.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myrewards.MyRewardsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeMyRewardsActivityInjector.MyRewardsActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeMyRewardsActivityInjector {
  /**
   * Private so the module is never instantiated; Dagger uses only its annotations and abstract
   * bindings.
   */
  private ActivityInjector_ContributeMyRewardsActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(MyRewardsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyRewardsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MyRewardsActivitySubcomponent extends AndroidInjector<MyRewardsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MyRewardsActivity> {}
  }
}

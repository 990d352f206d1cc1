/*
 * Declares a Dagger subcomponent that injects JoinWaitlistActivity and exposes it through
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.waitlists.JoinWaitlistActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeJoinWaitlistActivityInjector.JoinWaitlistActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeJoinWaitlistActivityInjector {
  private ActivityInjector_ContributeJoinWaitlistActivityInjector() {}

  /**
   * Registers the subcomponent Factory under JoinWaitlistActivity.class in the injector map. An
   * injection call for that activity resolves here, and this factory creates a subcomponent that
   * injects the activity's members. The subcomponent adds no modules.
   */
  @Binds
  @IntoMap
  @ClassKey(JoinWaitlistActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      JoinWaitlistActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface JoinWaitlistActivitySubcomponent extends AndroidInjector<JoinWaitlistActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<JoinWaitlistActivity> {}
  }
}

/*
 * Registers WaitlistJoinedActivity for injection by placing its subcomponent factory into the map
 * of AndroidInjector factories under the activity's class.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.waitlists.WaitlistJoinedActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeWaitlistJoinedActivityInjector.WaitlistJoinedActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeWaitlistJoinedActivityInjector {
  private ActivityInjector_ContributeWaitlistJoinedActivityInjector() {}

  /**
   * The method is abstract and has no body to edit: Dagger supplies the factory implementation for
   * the subcomponent declared below and stores it under this key.
   */
  @Binds
  @IntoMap
  @ClassKey(WaitlistJoinedActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WaitlistJoinedActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface WaitlistJoinedActivitySubcomponent extends AndroidInjector<WaitlistJoinedActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WaitlistJoinedActivity> {}
  }
}

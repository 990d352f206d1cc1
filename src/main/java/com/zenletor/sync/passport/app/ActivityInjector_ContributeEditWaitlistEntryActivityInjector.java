/*
 * Declares a Dagger subcomponent that injects EditWaitlistEntryActivity and makes it available
 * through dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.waitlists.EditWaitlistEntryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeEditWaitlistEntryActivityInjector.EditWaitlistEntryActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeEditWaitlistEntryActivityInjector {
  private ActivityInjector_ContributeEditWaitlistEntryActivityInjector() {}

  /**
   * Binds the subcomponent Factory into the class-keyed injector map for
   * EditWaitlistEntryActivity.class. Each injection request for that activity goes through this
   * entry to a new subcomponent. The subcomponent declares no modules of its own.
   */
  @Binds
  @IntoMap
  @ClassKey(EditWaitlistEntryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditWaitlistEntryActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface EditWaitlistEntryActivitySubcomponent extends AndroidInjector<EditWaitlistEntryActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EditWaitlistEntryActivity> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects EditMatchPlayerActivity and exposes it through
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.mygame.EditMatchPlayerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeEditMatchPlayerActivityInjector.EditMatchPlayerActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeEditMatchPlayerActivityInjector {
  private ActivityInjector_ContributeEditMatchPlayerActivityInjector() {}

  /**
   * Registers the subcomponent Factory in the injector map under EditMatchPlayerActivity.class.
   * The key must be the exact runtime class: the lookup uses the activity's own class, so a
   * subclass would need its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(EditMatchPlayerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditMatchPlayerActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface EditMatchPlayerActivitySubcomponent extends AndroidInjector<EditMatchPlayerActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EditMatchPlayerActivity> {}
  }
}

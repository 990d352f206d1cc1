/*
 * Declares a Dagger subcomponent that injects GameHistoryActivity and publishes it through
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myscores.GameHistoryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeGameHistoryActivityInjector.GameHistoryActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeGameHistoryActivityInjector {
  private ActivityInjector_ContributeGameHistoryActivityInjector() {}

  /**
   * Puts the subcomponent Factory into the multibound injector map keyed by
   * GameHistoryActivity.class. When that activity asks to be injected, this entry creates its
   * subcomponent and injects its members.
   */
  @Binds
  @IntoMap
  @ClassKey(GameHistoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameHistoryActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface GameHistoryActivitySubcomponent extends AndroidInjector<GameHistoryActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<GameHistoryActivity> {}
  }
}

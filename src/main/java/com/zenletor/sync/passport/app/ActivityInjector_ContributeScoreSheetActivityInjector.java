/*
 * Enters ScoreSheetActivity into the injector-factory map: the class key selects this
 * subcomponent's factory, whose create call receives the activity and returns an injector that
 * fills its fields from the parent graph.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.myscores.ScoreSheetActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeScoreSheetActivityInjector.ScoreSheetActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeScoreSheetActivityInjector {
  private ActivityInjector_ContributeScoreSheetActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(ScoreSheetActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScoreSheetActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ScoreSheetActivitySubcomponent extends AndroidInjector<ScoreSheetActivity> {
    /**
     * Adds no methods; create is inherited from AndroidInjector.Factory.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ScoreSheetActivity> {}
  }
}

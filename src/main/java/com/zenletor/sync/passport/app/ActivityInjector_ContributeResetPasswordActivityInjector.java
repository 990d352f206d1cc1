/*
 * Makes ResetPasswordActivity injectable by entering its subcomponent factory into the
 * injector-factory map under the activity's class; each injection then creates a fresh
 * subcomponent for the instance.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.signin.ResetPasswordActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeResetPasswordActivityInjector.ResetPasswordActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeResetPasswordActivityInjector {
  private ActivityInjector_ContributeResetPasswordActivityInjector() {}

  /**
   * Binds works here because the factory interface already extends AndroidInjector.Factory, so no
   * provider body is needed.
   */
  @Binds
  @IntoMap
  @ClassKey(ResetPasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ResetPasswordActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ResetPasswordActivitySubcomponent extends AndroidInjector<ResetPasswordActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ResetPasswordActivity> {}
  }
}

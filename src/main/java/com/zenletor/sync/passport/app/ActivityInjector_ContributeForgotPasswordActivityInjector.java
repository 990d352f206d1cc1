/*
 * Declares a Dagger subcomponent that injects ForgotPasswordActivity and registers it with
 * dagger.android.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.signin.ForgotPasswordActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeForgotPasswordActivityInjector {
  private ActivityInjector_ContributeForgotPasswordActivityInjector() {}

  /**
   * Adds the subcomponent Factory to the injector map under ForgotPasswordActivity.class.
   * Injection for that activity looks up this entry. The subcomponent adds no bindings and relies
   * entirely on those of its parent component.
   */
  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForgotPasswordActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ForgotPasswordActivity> {}
  }
}

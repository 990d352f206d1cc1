/*
 * Registers SignInActivity with the class-keyed map of injector factories so injecting that
 * activity creates its own subcomponent and fills its fields from parent bindings.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.signin.SignInActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeSignInActivityInjector.SignInActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeSignInActivityInjector {
  /**
   * Private constructor: the module only declares bindings and is never instantiated, so nothing
   * here holds state.
   */
  private ActivityInjector_ContributeSignInActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SignInActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SignInActivity> {}
  }
}

/*
 * Gives SignUpActivity its own subcomponent, with SignUpActivityModule installed, and maps that
 * subcomponent's factory under the activity's class so injecting the activity goes through it.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.signup.SignUpActivity;
import com.zenletor.sync.passport.signup.SignUpActivityModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributeSignUpActivityInjector.SignUpActivitySubcomponent.class)
public abstract class ActivityInjector_ContributeSignUpActivityInjector {
  private ActivityInjector_ContributeSignUpActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SignUpActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignUpActivitySubcomponent.Factory builder);

  /**
   * SignUpActivityModule bindings are confined to this subcomponent; other activities cannot see
   * them, while this activity still sees the parent graph.
   */
  @Subcomponent(
      modules = {
        SignUpActivityModule.class
      }
  )
  public interface SignUpActivitySubcomponent extends AndroidInjector<SignUpActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SignUpActivity> {}
  }
}

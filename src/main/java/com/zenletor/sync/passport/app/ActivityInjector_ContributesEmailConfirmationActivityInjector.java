/*
 * Registers EmailConfirmationActivity with the injector-factory map keyed by activity class, so
 * injecting that activity builds a dedicated subcomponent from the factory bound here.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.signup.EmailConfirmationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityInjector_ContributesEmailConfirmationActivityInjector.EmailConfirmationActivitySubcomponent.class)
public abstract class ActivityInjector_ContributesEmailConfirmationActivityInjector {
  private ActivityInjector_ContributesEmailConfirmationActivityInjector() {}

  /**
   * Adding another activity means repeating this pattern with a new key; reusing this key for a
   * second binding stops the graph from building.
   */
  @Binds
  @IntoMap
  @ClassKey(EmailConfirmationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailConfirmationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface EmailConfirmationActivitySubcomponent extends AndroidInjector<EmailConfirmationActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EmailConfirmationActivity> {}
  }
}

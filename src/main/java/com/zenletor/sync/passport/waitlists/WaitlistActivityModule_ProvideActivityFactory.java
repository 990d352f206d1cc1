/*
 * Supplies the Activity binding for the waitlists screen. get() takes the WaitlistsActivity from
 * its provider and passes it to the module's provideActivity. Whatever that method returns is what
 * other bindings asking for an Activity receive.
 */
package com.zenletor.sync.passport.waitlists;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitlistActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final WaitlistActivityModule module;

  private final Provider<WaitlistsActivity> activityProvider;

  public WaitlistActivityModule_ProvideActivityFactory(WaitlistActivityModule module,
      Provider<WaitlistsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Activity get() {
    return provideActivity(module, activityProvider.get());
  }

  public static WaitlistActivityModule_ProvideActivityFactory create(WaitlistActivityModule module,
      Provider<WaitlistsActivity> activityProvider) {
    return new WaitlistActivityModule_ProvideActivityFactory(module, activityProvider);
  }

  public static Activity provideActivity(WaitlistActivityModule instance,
      WaitlistsActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // binding never hands out a null Activity.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity(activity));
  }
}

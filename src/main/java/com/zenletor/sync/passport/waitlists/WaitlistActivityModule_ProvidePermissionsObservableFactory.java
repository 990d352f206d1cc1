/*
 * Supplies the RxPermissions binding. get() reads an Activity from its provider and passes it to
 * the module's providePermissionsObservable. The permissions object is therefore built for
 * whichever Activity that provider yields at the time of the call.
 */
package com.zenletor.sync.passport.waitlists;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitlistActivityModule_ProvidePermissionsObservableFactory implements Factory<RxPermissions> {
  private final WaitlistActivityModule module;

  private final Provider<Activity> activityProvider;

  public WaitlistActivityModule_ProvidePermissionsObservableFactory(WaitlistActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    // The Activity is fetched anew on every get(), so each call passes the provider's current
    // Activity to the module rather than one captured when create ran.
    return providePermissionsObservable(module, activityProvider.get());
  }

  public static WaitlistActivityModule_ProvidePermissionsObservableFactory create(
      WaitlistActivityModule module, Provider<Activity> activityProvider) {
    return new WaitlistActivityModule_ProvidePermissionsObservableFactory(module, activityProvider);
  }

  public static RxPermissions providePermissionsObservable(WaitlistActivityModule instance,
      Activity activity) {
    // A null from the module fails here with a NullPointerException, instead of reaching whatever
    // is injected with the RxPermissions.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsObservable(activity));
  }
}

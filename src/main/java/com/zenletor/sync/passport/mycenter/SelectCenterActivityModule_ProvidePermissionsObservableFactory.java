/*
 * Supplies the RxPermissions object for the select-center screen. get asks its Activity provider
 * and passes that Activity with the stored module to the static providePermissionsObservable,
 * which calls SelectCenterActivityModule.providePermissionsObservable. The module method builds
 * the RxPermissions; this class only forwards the Activity to it and null-checks what comes back.
 */
package com.zenletor.sync.passport.mycenter;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectCenterActivityModule_ProvidePermissionsObservableFactory implements Factory<RxPermissions> {
  private final SelectCenterActivityModule module;

  private final Provider<Activity> activityProvider;

  public SelectCenterActivityModule_ProvidePermissionsObservableFactory(
      SelectCenterActivityModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return providePermissionsObservable(module, activityProvider.get());
  }

  public static SelectCenterActivityModule_ProvidePermissionsObservableFactory create(
      SelectCenterActivityModule module, Provider<Activity> activityProvider) {
    return new SelectCenterActivityModule_ProvidePermissionsObservableFactory(module, activityProvider);
  }

  public static RxPermissions providePermissionsObservable(SelectCenterActivityModule instance,
      Activity activity) {
    // The value returned is whatever the module built for this Activity; a null from the module
    // method throws NullPointerException before any consumer receives it.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsObservable(activity));
  }
}

/*
 * Exposes the SelectCenterActivity as a plain Activity binding. get pulls the activity from its
 * provider and passes it with the stored module to the static provideActivity, which calls
 * SelectCenterActivityModule.provideActivity. Factories that take a Provider of Activity, such as
 * the RxPermissions one in this package, can be wired to this binding.
 */
package com.zenletor.sync.passport.mycenter;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectCenterActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final SelectCenterActivityModule module;

  private final Provider<SelectCenterActivity> activityProvider;

  public SelectCenterActivityModule_ProvideActivityFactory(SelectCenterActivityModule module,
      Provider<SelectCenterActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Activity get() {
    return provideActivity(module, activityProvider.get());
  }

  public static SelectCenterActivityModule_ProvideActivityFactory create(
      SelectCenterActivityModule module, Provider<SelectCenterActivity> activityProvider) {
    return new SelectCenterActivityModule_ProvideActivityFactory(module, activityProvider);
  }

  public static Activity provideActivity(SelectCenterActivityModule instance,
      SelectCenterActivity activity) {
    // A null from the module method throws NullPointerException here instead of reaching the
    // bindings that depend on this Activity.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity(activity));
  }
}

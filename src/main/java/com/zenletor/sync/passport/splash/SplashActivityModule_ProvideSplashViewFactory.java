/*
 * Provides the SplashPresenter.View by asking SplashActivityModule to derive it from a
 * SplashActivity. get() fetches the activity from its provider and passes it, with the module, to
 * provideSplashView. That method throws NullPointerException if the module returns null.
 */
package com.zenletor.sync.passport.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashActivityModule_ProvideSplashViewFactory implements Factory<SplashPresenter.View> {
  private final SplashActivityModule module;

  private final Provider<SplashActivity> activityProvider;

  public SplashActivityModule_ProvideSplashViewFactory(SplashActivityModule module,
      Provider<SplashActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SplashPresenter.View get() {
    // The view comes from whatever activity the provider returns when this is called.
    return provideSplashView(module, activityProvider.get());
  }

  public static SplashActivityModule_ProvideSplashViewFactory create(SplashActivityModule module,
      Provider<SplashActivity> activityProvider) {
    return new SplashActivityModule_ProvideSplashViewFactory(module, activityProvider);
  }

  public static SplashPresenter.View provideSplashView(SplashActivityModule instance,
      SplashActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplashView(activity));
  }
}

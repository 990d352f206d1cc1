/*
 * Supplies a Context by handing the Application from applicationProvider to
 * AndroidModule.applicationContext and rejecting a null result; the static methods let callers
 * build the factory or reach the module method without an instance.
 */
package com.zenletor.sync.passport.app;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ApplicationContextFactory implements Factory<Context> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ApplicationContextFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Asks the provider for the Application on every call and keeps no result of its own.
    return applicationContext(module, applicationProvider.get());
  }

  public static AndroidModule_ApplicationContextFactory create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ApplicationContextFactory(module, applicationProvider);
  }

  public static Context applicationContext(AndroidModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.applicationContext(application));
  }
}

/*
 * Gives Dagger the SharedPreferences returned by AndroidModule.provideSharedPreferences. Each get
 * call fetches a Context from the stored Provider and delegates to the static
 * provideSharedPreferences. That method passes the module's result through
 * checkNotNullFromProvides, so a null result throws a NullPointerException instead of reaching an
 * injected field. Caching, if any, is left to the wrapping Provider.
 */
package com.zenletor.sync.passport.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideSharedPreferencesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static AndroidModule_ProvideSharedPreferencesFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}

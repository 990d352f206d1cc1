/*
 * Creates a TokenRegistrar from the SyncApi and a SharedPreferences instance. get() resolves both
 * through their providers, the SyncApi first, and passes them to newInstance, which calls the
 * constructor. create wraps the two providers into a factory.
 */
package com.zenletor.sync.passport.notifications;

import android.content.SharedPreferences;

import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRegistrar_Factory implements Factory<TokenRegistrar> {
  private final Provider<SyncApi> syncApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public TokenRegistrar_Factory(Provider<SyncApi> syncApiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.syncApiProvider = syncApiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TokenRegistrar get() {
    // Every call builds a new TokenRegistrar, though the providers may hand back shared SyncApi
    // and preferences objects.
    return newInstance(syncApiProvider.get(), preferencesProvider.get());
  }

  public static TokenRegistrar_Factory create(Provider<SyncApi> syncApiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new TokenRegistrar_Factory(syncApiProvider, preferencesProvider);
  }

  public static TokenRegistrar newInstance(SyncApi syncApi, SharedPreferences preferences) {
    return new TokenRegistrar(syncApi, preferences);
  }
}

/*
 * Creates a UserSessionStore from SharedPreferences and a Moshi instance. get() resolves the
 * preferences first, then Moshi, and hands both to newInstance, which calls the constructor. The
 * result is not cached, so each get() builds a new store, which may still share the preferences
 * and Moshi objects the providers return.
 */
package com.zenletor.sync.passport.signup;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSessionStore_Factory implements Factory<UserSessionStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public UserSessionStore_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UserSessionStore get() {
    return newInstance(sharedPreferencesProvider.get(), moshiProvider.get());
  }

  public static UserSessionStore_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider) {
    return new UserSessionStore_Factory(sharedPreferencesProvider, moshiProvider);
  }

  public static UserSessionStore newInstance(SharedPreferences sharedPreferences, Moshi moshi) {
    return new UserSessionStore(sharedPreferences, moshi);
  }
}

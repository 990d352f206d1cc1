/*
 * Builds UserRepository objects for Dagger from providers of SyncApi, UserSessionStore,
 * AppDatabase and TokenRegistrar. Unlike the other repository factories here, it depends on no
 * other repository, while each of those factories takes a UserRepository provider. get() resolves
 * the four providers and passes them to newInstance, which calls the constructor in the same
 * order.
 */
package com.zenletor.sync.passport.data.repositories;

import com.zenletor.sync.passport.data.AppDatabase;
import com.zenletor.sync.passport.notifications.TokenRegistrar;
import com.zenletor.sync.passport.signup.UserSessionStore;
import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<SyncApi> syncApiProvider;

  private final Provider<UserSessionStore> userSessionStoreProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<TokenRegistrar> tokenRegistrarProvider;

  public UserRepository_Factory(Provider<SyncApi> syncApiProvider,
      Provider<UserSessionStore> userSessionStoreProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<TokenRegistrar> tokenRegistrarProvider) {
    this.syncApiProvider = syncApiProvider;
    this.userSessionStoreProvider = userSessionStoreProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.tokenRegistrarProvider = tokenRegistrarProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(syncApiProvider.get(), userSessionStoreProvider.get(), appDatabaseProvider.get(), tokenRegistrarProvider.get());
  }

  public static UserRepository_Factory create(Provider<SyncApi> syncApiProvider,
      Provider<UserSessionStore> userSessionStoreProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<TokenRegistrar> tokenRegistrarProvider) {
    return new UserRepository_Factory(syncApiProvider, userSessionStoreProvider, appDatabaseProvider, tokenRegistrarProvider);
  }

  /**
   * Static entry point for building the repository from dependencies already in hand.
   */
  public static UserRepository newInstance(SyncApi syncApi, UserSessionStore userSessionStore,
      AppDatabase appDatabase, TokenRegistrar tokenRegistrar) {
    return new UserRepository(syncApi, userSessionStore, appDatabase, tokenRegistrar);
  }
}

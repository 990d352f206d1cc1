/*
 * Produces GamesRepository objects for Dagger from providers of UserRepository, SyncApi,
 * AppDatabase and NetworkAvailability. The constructor and create only store the providers. get()
 * draws one value from each and hands them to newInstance, which mirrors the repository
 * constructor's parameter order, here with the user repository first.
 */
package com.zenletor.sync.passport.data.repositories;

import com.zenletor.sync.passport.data.AppDatabase;
import com.zenletor.sync.passport.syncapi.NetworkAvailability;
import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamesRepository_Factory implements Factory<GamesRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  public GamesRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider, Provider<AppDatabase> databaseProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncApiProvider = syncApiProvider;
    this.databaseProvider = databaseProvider;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
  }

  @Override
  public GamesRepository get() {
    return newInstance(userRepositoryProvider.get(), syncApiProvider.get(), databaseProvider.get(), networkAvailabilityProvider.get());
  }

  public static GamesRepository_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider, Provider<AppDatabase> databaseProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider) {
    return new GamesRepository_Factory(userRepositoryProvider, syncApiProvider, databaseProvider, networkAvailabilityProvider);
  }

  /**
   * Static, so callers holding the four dependencies can build the repository without wrapping
   * them in providers.
   */
  public static GamesRepository newInstance(UserRepository userRepository, SyncApi syncApi,
      AppDatabase database, NetworkAvailability networkAvailability) {
    return new GamesRepository(userRepository, syncApi, database, networkAvailability);
  }
}

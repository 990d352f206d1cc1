/*
 * Supplies CouponsRepository objects through Dagger's Factory interface, wiring together a
 * SyncApi, a UserRepository, a NetworkAvailability and an AppDatabase. The constructor or the
 * static create helper stores the providers. get() resolves all four, and newInstance forwards
 * them to the repository constructor in its parameter order.
 */
package com.zenletor.sync.passport.data.repositories;

import com.zenletor.sync.passport.data.AppDatabase;
import com.zenletor.sync.passport.syncapi.NetworkAvailability;
import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsRepository_Factory implements Factory<CouponsRepository> {
  private final Provider<SyncApi> syncApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<AppDatabase> databaseProvider;

  public CouponsRepository_Factory(Provider<SyncApi> syncApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<AppDatabase> databaseProvider) {
    this.syncApiProvider = syncApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CouponsRepository get() {
    return newInstance(syncApiProvider.get(), userRepositoryProvider.get(), networkAvailabilityProvider.get(), databaseProvider.get());
  }

  public static CouponsRepository_Factory create(Provider<SyncApi> syncApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<AppDatabase> databaseProvider) {
    return new CouponsRepository_Factory(syncApiProvider, userRepositoryProvider, networkAvailabilityProvider, databaseProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this to build the repository without
   * wrapping them in providers.
   */
  public static CouponsRepository newInstance(SyncApi syncApi, UserRepository userRepository,
      NetworkAvailability networkAvailability, AppDatabase database) {
    return new CouponsRepository(syncApi, userRepository, networkAvailability, database);
  }
}

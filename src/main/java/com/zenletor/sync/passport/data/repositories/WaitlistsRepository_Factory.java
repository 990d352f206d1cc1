/*
 * Creates WaitlistsRepository objects through Dagger's Factory interface from providers of
 * SyncApi, UserRepository, NetworkAvailability and AppDatabase. The constructor and create only
 * keep the providers. get() resolves them in field order and delegates to newInstance, which calls
 * the repository constructor with the same argument order.
 */
package com.zenletor.sync.passport.data.repositories;

import com.zenletor.sync.passport.data.AppDatabase;
import com.zenletor.sync.passport.syncapi.NetworkAvailability;
import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitlistsRepository_Factory implements Factory<WaitlistsRepository> {
  private final Provider<SyncApi> syncApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<AppDatabase> databaseProvider;

  public WaitlistsRepository_Factory(Provider<SyncApi> syncApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<AppDatabase> databaseProvider) {
    this.syncApiProvider = syncApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WaitlistsRepository get() {
    return newInstance(syncApiProvider.get(), userRepositoryProvider.get(), networkAvailabilityProvider.get(), databaseProvider.get());
  }

  /**
   * Same effect as calling the constructor: the providers stay unresolved until get() runs.
   */
  public static WaitlistsRepository_Factory create(Provider<SyncApi> syncApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<AppDatabase> databaseProvider) {
    return new WaitlistsRepository_Factory(syncApiProvider, userRepositoryProvider, networkAvailabilityProvider, databaseProvider);
  }

  /**
   * Usable directly when a caller already holds all four dependencies.
   */
  public static WaitlistsRepository newInstance(SyncApi syncApi, UserRepository userRepository,
      NetworkAvailability networkAvailability, AppDatabase database) {
    return new WaitlistsRepository(syncApi, userRepository, networkAvailability, database);
  }
}

/*
 * Supplies SpecialsRepository objects through Dagger's Factory contract from providers of
 * UserRepository, SyncApi, NetworkAvailability and AppDatabase. The constructor and the static
 * create only store the providers. get() resolves them and delegates to newInstance, which calls
 * the repository constructor with the network check before the database, matching its parameter
 * order.
 */
package com.zenletor.sync.passport.data.repositories;

import com.zenletor.sync.passport.data.AppDatabase;
import com.zenletor.sync.passport.syncapi.NetworkAvailability;
import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialsRepository_Factory implements Factory<SpecialsRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<AppDatabase> databaseProvider;

  public SpecialsRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<AppDatabase> databaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncApiProvider = syncApiProvider;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SpecialsRepository get() {
    return newInstance(userRepositoryProvider.get(), syncApiProvider.get(), networkAvailabilityProvider.get(), databaseProvider.get());
  }

  /**
   * Equivalent to the public constructor: both just keep the given providers without resolving
   * them.
   */
  public static SpecialsRepository_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<AppDatabase> databaseProvider) {
    return new SpecialsRepository_Factory(userRepositoryProvider, syncApiProvider, networkAvailabilityProvider, databaseProvider);
  }

  /**
   * Callers that hold the four dependencies can use this to skip providers entirely.
   */
  public static SpecialsRepository newInstance(UserRepository userRepository, SyncApi syncApi,
      NetworkAvailability networkAvailability, AppDatabase database) {
    return new SpecialsRepository(userRepository, syncApi, networkAvailability, database);
  }
}

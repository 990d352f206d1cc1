/*
 * Creates RewardsRepository objects for Dagger, combining a UserRepository, a SyncApi, an
 * AppDatabase and a NetworkAvailability. The providers are kept from construction or from the
 * static create method. get() resolves each one and passes the results to newInstance, whose
 * arguments follow the repository constructor's order.
 */
package com.zenletor.sync.passport.data.repositories;

import com.zenletor.sync.passport.data.AppDatabase;
import com.zenletor.sync.passport.syncapi.NetworkAvailability;
import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsRepository_Factory implements Factory<RewardsRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  public RewardsRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider, Provider<AppDatabase> databaseProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncApiProvider = syncApiProvider;
    this.databaseProvider = databaseProvider;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
  }

  @Override
  public RewardsRepository get() {
    return newInstance(userRepositoryProvider.get(), syncApiProvider.get(), databaseProvider.get(), networkAvailabilityProvider.get());
  }

  public static RewardsRepository_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider, Provider<AppDatabase> databaseProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider) {
    return new RewardsRepository_Factory(userRepositoryProvider, syncApiProvider, databaseProvider, networkAvailabilityProvider);
  }

  /**
   * Lets callers that already have the dependencies build the repository directly, with no
   * providers. It is also the one place in this factory that calls the constructor.
   */
  public static RewardsRepository newInstance(UserRepository userRepository, SyncApi syncApi,
      AppDatabase database, NetworkAvailability networkAvailability) {
    return new RewardsRepository(userRepository, syncApi, database, networkAvailability);
  }
}

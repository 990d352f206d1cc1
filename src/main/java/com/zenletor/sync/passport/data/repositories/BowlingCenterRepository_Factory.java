/*
 * Builds BowlingCenterRepository instances for Dagger from a SyncApi provider and a UserRepository
 * provider. The providers are stored once at construction. get() resolves both and passes them to
 * newInstance, which calls the repository constructor directly.
 */
package com.zenletor.sync.passport.data.repositories;

import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BowlingCenterRepository_Factory implements Factory<BowlingCenterRepository> {
  private final Provider<SyncApi> syncApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BowlingCenterRepository_Factory(Provider<SyncApi> syncApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.syncApiProvider = syncApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BowlingCenterRepository get() {
    return newInstance(syncApiProvider.get(), userRepositoryProvider.get());
  }

  public static BowlingCenterRepository_Factory create(Provider<SyncApi> syncApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BowlingCenterRepository_Factory(syncApiProvider, userRepositoryProvider);
  }

  public static BowlingCenterRepository newInstance(SyncApi syncApi, UserRepository userRepository) {
    return new BowlingCenterRepository(syncApi, userRepository);
  }
}

/*
 * Builds DiscoverGamesRepository objects for Dagger from a UserRepository and a SyncApi. get asks
 * both stored Providers for a value on every call and passes them to newInstance, which only runs
 * the constructor. This class keeps no instance, so whether callers share a repository depends on
 * the scoping applied around it.
 */
package com.zenletor.sync.passport.discovergames;

import com.zenletor.sync.passport.data.repositories.UserRepository;
import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverGamesRepository_Factory implements Factory<DiscoverGamesRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SyncApi> syncApiProvider;

  public DiscoverGamesRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncApiProvider = syncApiProvider;
  }

  @Override
  public DiscoverGamesRepository get() {
    return newInstance(userRepositoryProvider.get(), syncApiProvider.get());
  }

  public static DiscoverGamesRepository_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<SyncApi> syncApiProvider) {
    return new DiscoverGamesRepository_Factory(userRepositoryProvider, syncApiProvider);
  }

  /**
   * Lets a caller that already holds both dependencies skip the Providers.
   */
  public static DiscoverGamesRepository newInstance(UserRepository userRepository,
      SyncApi syncApi) {
    return new DiscoverGamesRepository(userRepository, syncApi);
  }
}

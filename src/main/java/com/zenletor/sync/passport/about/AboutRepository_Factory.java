/*
 * Builds AboutRepository objects for Dagger from a UserRepository and a SyncApi. Each get call
 * asks both Providers for a value and hands them to newInstance, which only calls the constructor.
 * Nothing is cached here, so whether callers share one repository depends on how this factory is
 * wrapped.
 */
package com.zenletor.sync.passport.about;

import com.zenletor.sync.passport.data.repositories.UserRepository;
import com.zenletor.sync.passport.syncapi.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutRepository_Factory implements Factory<AboutRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SyncApi> syncApiProvider;

  public AboutRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncApiProvider = syncApiProvider;
  }

  @Override
  public AboutRepository get() {
    return newInstance(userRepositoryProvider.get(), syncApiProvider.get());
  }

  public static AboutRepository_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SyncApi> syncApiProvider) {
    return new AboutRepository_Factory(userRepositoryProvider, syncApiProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build a repository without any Providers.
   */
  public static AboutRepository newInstance(UserRepository userRepository, SyncApi syncApi) {
    return new AboutRepository(userRepository, syncApi);
  }
}

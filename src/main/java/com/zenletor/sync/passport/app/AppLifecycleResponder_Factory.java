/*
 * Builds AppLifecycleResponder objects for the Dagger graph: get() pulls a UserRepository from the
 * provider and hands it to newInstance, which calls the constructor. create() only stores the
 * provider, so no repository is fetched until get() runs.
 */
package com.zenletor.sync.passport.app;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLifecycleResponder_Factory implements Factory<AppLifecycleResponder> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AppLifecycleResponder_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AppLifecycleResponder get() {
    // Each get() returns a new responder; any sharing of the repository depends on how its
    // provider is scoped.
    return newInstance(userRepositoryProvider.get());
  }

  public static AppLifecycleResponder_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new AppLifecycleResponder_Factory(userRepositoryProvider);
  }

  public static AppLifecycleResponder newInstance(UserRepository userRepository) {
    return new AppLifecycleResponder(userRepository);
  }
}

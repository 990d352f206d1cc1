/*
 * Makes WelcomeViewModel.Factory available for injection. create stores the UserRepository
 * provider. Each get() reads that provider and passes the repository to newInstance, which calls
 * the Factory's one-argument constructor.
 */
package com.zenletor.sync.passport.welcome;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory_Factory implements Factory<WelcomeViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public WelcomeViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WelcomeViewModel.Factory get() {
    // The repository is fetched when get() runs, not when create is called, so the provider is
    // read only when a Factory is asked for.
    return newInstance(userRepositoryProvider.get());
  }

  public static WelcomeViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new WelcomeViewModel_Factory_Factory(userRepositoryProvider);
  }

  public static WelcomeViewModel.Factory newInstance(UserRepository userRepository) {
    return new WelcomeViewModel.Factory(userRepository);
  }
}

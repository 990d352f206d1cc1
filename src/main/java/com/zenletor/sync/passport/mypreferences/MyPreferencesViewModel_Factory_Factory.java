/*
 * Builds MyPreferencesViewModel.Factory objects for Dagger around a provider of UserRepository.
 * get pulls a repository from the provider at call time and passes it to newInstance, which only
 * calls the factory's constructor. create is the static way to build this class.
 */
package com.zenletor.sync.passport.mypreferences;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPreferencesViewModel_Factory_Factory implements Factory<MyPreferencesViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MyPreferencesViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MyPreferencesViewModel.Factory get() {
    // Each call fetches a repository and builds a new MyPreferencesViewModel.Factory; nothing is
    // cached in this class.
    return newInstance(userRepositoryProvider.get());
  }

  public static MyPreferencesViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MyPreferencesViewModel_Factory_Factory(userRepositoryProvider);
  }

  public static MyPreferencesViewModel.Factory newInstance(UserRepository userRepository) {
    return new MyPreferencesViewModel.Factory(userRepository);
  }
}

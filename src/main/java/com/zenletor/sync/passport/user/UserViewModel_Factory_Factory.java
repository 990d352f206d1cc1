/*
 * Creates UserViewModel.Factory objects built around a UserRepository. get() obtains the
 * repository from the provider and passes it to newInstance, which calls the Factory constructor,
 * so each get() yields a new Factory. create wraps the provider.
 */
package com.zenletor.sync.passport.user;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory_Factory implements Factory<UserViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserViewModel.Factory get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UserViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserViewModel_Factory_Factory(userRepositoryProvider);
  }

  public static UserViewModel.Factory newInstance(UserRepository userRepository) {
    return new UserViewModel.Factory(userRepository);
  }
}

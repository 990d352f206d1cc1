/*
 * Creates SignInViewModel.Factory objects. get() takes a UserRepository from its provider and
 * passes it to newInstance, which constructs the Factory. Nothing is cached, so each get() yields
 * a new Factory that may share a repository with others from the same provider.
 */
package com.zenletor.sync.passport.signin;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory_Factory implements Factory<SignInViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SignInViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SignInViewModel.Factory get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SignInViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SignInViewModel_Factory_Factory(userRepositoryProvider);
  }

  public static SignInViewModel.Factory newInstance(UserRepository userRepository) {
    return new SignInViewModel.Factory(userRepository);
  }
}

/*
 * Builds SignUpViewModel.Factory objects around a UserRepository. get() asks the provider for the
 * repository and forwards it to newInstance, which calls the Factory constructor, so each get()
 * returns a new Factory. create produces this class from a repository provider.
 */
package com.zenletor.sync.passport.signup;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory_Factory implements Factory<SignUpViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SignUpViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SignUpViewModel.Factory get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SignUpViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SignUpViewModel_Factory_Factory(userRepositoryProvider);
  }

  public static SignUpViewModel.Factory newInstance(UserRepository userRepository) {
    return new SignUpViewModel.Factory(userRepository);
  }
}

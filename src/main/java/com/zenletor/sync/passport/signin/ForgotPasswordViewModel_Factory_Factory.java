/*
 * Supplies ForgotPasswordViewModel.Factory objects, each built around a UserRepository. get()
 * reads the repository from its provider and hands it to newInstance, which calls the Factory
 * constructor, so every get() returns a new Factory. create builds this class from the provider.
 */
package com.zenletor.sync.passport.signin;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory_Factory implements Factory<ForgotPasswordViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ForgotPasswordViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel.Factory get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory_Factory(userRepositoryProvider);
  }

  public static ForgotPasswordViewModel.Factory newInstance(UserRepository userRepository) {
    return new ForgotPasswordViewModel.Factory(userRepository);
  }
}

/*
 * Produces ConfirmationViewModel.Factory instances, each wrapping a UserRepository. get() resolves
 * the repository through the provider on every call and passes it to newInstance, which calls the
 * Factory constructor. create wraps a provider into this class, and newInstance alone builds a
 * Factory from a repository already at hand.
 */
package com.zenletor.sync.passport.signup;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmationViewModel_Factory_Factory implements Factory<ConfirmationViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ConfirmationViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ConfirmationViewModel.Factory get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ConfirmationViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ConfirmationViewModel_Factory_Factory(userRepositoryProvider);
  }

  public static ConfirmationViewModel.Factory newInstance(UserRepository userRepository) {
    return new ConfirmationViewModel.Factory(userRepository);
  }
}

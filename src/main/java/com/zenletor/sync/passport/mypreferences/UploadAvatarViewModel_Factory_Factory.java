/*
 * Produces UploadAvatarViewModel.Factory instances for Dagger from a provider of UserRepository.
 * get resolves the repository on each call and passes it to newInstance, whose only work is the
 * constructor call. create builds this class from the provider without reading it.
 */
package com.zenletor.sync.passport.mypreferences;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadAvatarViewModel_Factory_Factory implements Factory<UploadAvatarViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UploadAvatarViewModel_Factory_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UploadAvatarViewModel.Factory get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UploadAvatarViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UploadAvatarViewModel_Factory_Factory(userRepositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand; the repository is passed
   * through unchanged.
   */
  public static UploadAvatarViewModel.Factory newInstance(UserRepository userRepository) {
    return new UploadAvatarViewModel.Factory(userRepository);
  }
}

/*
 * Injects a UserRepository into a field of an UploadAvatarWorker. The repository provider is
 * stored at construction and read in injectMembers, which forwards its value to the static setter.
 * Unlike the activity injectors here, the target receives a repository itself rather than a
 * view-model factory.
 */
package com.zenletor.sync.passport.mypreferences;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAvatarWorker_MembersInjector implements MembersInjector<UploadAvatarWorker> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UploadAvatarWorker_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UploadAvatarWorker> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UploadAvatarWorker_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(UploadAvatarWorker instance) {
    // The repository is fetched when injection runs, not when this injector is built, so its
    // provider only needs to be able to supply a value by then.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(UploadAvatarWorker instance,
      UserRepository userRepository) {
    // The field must be reachable from this package for this assignment to compile.
    instance.userRepository = userRepository;
  }
}

/*
 * Fills the userRepository and gameRepository fields of an UploadPlayerPhotoWorker. injectMembers
 * asks each stored provider for a value and passes it to the matching static setter.
 */
package com.zenletor.sync.passport.mygame;

import com.zenletor.sync.passport.data.repositories.GamesRepository;
import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadPlayerPhotoWorker_MembersInjector implements MembersInjector<UploadPlayerPhotoWorker> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stored as given, and a null provider is not rejected here. It fails only when injectMembers
   * calls get on it.
   */
  private final Provider<GamesRepository> gameRepositoryProvider;

  public UploadPlayerPhotoWorker_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<GamesRepository> gameRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  public static MembersInjector<UploadPlayerPhotoWorker> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GamesRepository> gameRepositoryProvider) {
    return new UploadPlayerPhotoWorker_MembersInjector(userRepositoryProvider, gameRepositoryProvider);
  }

  @Override
  public void injectMembers(UploadPlayerPhotoWorker instance) {
    // The user repository is set before the games repository. If the second provider throws, the
    // worker is left with only userRepository filled.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectGameRepository(instance, gameRepositoryProvider.get());
  }

  public static void injectUserRepository(UploadPlayerPhotoWorker instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectGameRepository(UploadPlayerPhotoWorker instance,
      GamesRepository gameRepository) {
    // The setter is public and static, so code that builds the worker without this injector can
    // fill the field directly.
    instance.gameRepository = gameRepository;
  }
}

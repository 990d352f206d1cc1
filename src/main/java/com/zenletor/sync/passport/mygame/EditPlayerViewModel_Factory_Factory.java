/*
 * Supplies EditPlayerViewModel.Factory objects. get draws one GamesRepository and one
 * UserRepository from the two stored providers and passes them to newInstance, which builds the
 * Factory. create and the public constructor produce the same wired instance, with create as the
 * static entry point.
 */
package com.zenletor.sync.passport.mygame;

import com.zenletor.sync.passport.data.repositories.GamesRepository;
import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPlayerViewModel_Factory_Factory implements Factory<EditPlayerViewModel.Factory> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditPlayerViewModel_Factory_Factory(Provider<GamesRepository> gamesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EditPlayerViewModel.Factory get() {
    // Both providers are queried on every call, games before user, and nothing is cached here.
    // Each returned Factory gets whatever the providers yield at that moment.
    return newInstance(gamesRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static EditPlayerViewModel_Factory_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EditPlayerViewModel_Factory_Factory(gamesRepositoryProvider, userRepositoryProvider);
  }

  public static EditPlayerViewModel.Factory newInstance(GamesRepository gamesRepository,
      UserRepository userRepository) {
    return new EditPlayerViewModel.Factory(gamesRepository, userRepository);
  }
}

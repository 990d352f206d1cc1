/*
 * Supplies CurrentGameViewModel.Factory objects for Dagger. get pulls a GamesRepository from the
 * stored provider and hands it to newInstance, which calls the Factory constructor.
 */
package com.zenletor.sync.passport.mygame;

import com.zenletor.sync.passport.data.repositories.GamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentGameViewModel_Factory_Factory implements Factory<CurrentGameViewModel.Factory> {
  /**
   * This provider is queried on every get call. Whether successive factories share one repository
   * therefore depends on how the provider is bound.
   */
  private final Provider<GamesRepository> gamesRepositoryProvider;

  public CurrentGameViewModel_Factory_Factory(Provider<GamesRepository> gamesRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  @Override
  public CurrentGameViewModel.Factory get() {
    return newInstance(gamesRepositoryProvider.get());
  }

  public static CurrentGameViewModel_Factory_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new CurrentGameViewModel_Factory_Factory(gamesRepositoryProvider);
  }

  public static CurrentGameViewModel.Factory newInstance(GamesRepository gamesRepository) {
    return new CurrentGameViewModel.Factory(gamesRepository);
  }
}

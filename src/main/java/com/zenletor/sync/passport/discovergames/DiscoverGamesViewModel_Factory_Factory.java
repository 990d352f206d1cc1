/*
 * Supplies DiscoverGamesViewModel.Factory objects for Dagger. Each get call takes a
 * DiscoverGamesRepository from the stored Provider and passes it to newInstance, which wraps it in
 * a new factory. create is the static entry point that turns a Provider into this class. Nothing
 * is cached, so repeated get calls may return distinct factories.
 */
package com.zenletor.sync.passport.discovergames;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverGamesViewModel_Factory_Factory implements Factory<DiscoverGamesViewModel.Factory> {
  private final Provider<DiscoverGamesRepository> discoverGamesRepositoryProvider;

  public DiscoverGamesViewModel_Factory_Factory(
      Provider<DiscoverGamesRepository> discoverGamesRepositoryProvider) {
    this.discoverGamesRepositoryProvider = discoverGamesRepositoryProvider;
  }

  @Override
  public DiscoverGamesViewModel.Factory get() {
    return newInstance(discoverGamesRepositoryProvider.get());
  }

  public static DiscoverGamesViewModel_Factory_Factory create(
      Provider<DiscoverGamesRepository> discoverGamesRepositoryProvider) {
    return new DiscoverGamesViewModel_Factory_Factory(discoverGamesRepositoryProvider);
  }

  public static DiscoverGamesViewModel.Factory newInstance(
      DiscoverGamesRepository discoverGamesRepository) {
    return new DiscoverGamesViewModel.Factory(discoverGamesRepository);
  }
}

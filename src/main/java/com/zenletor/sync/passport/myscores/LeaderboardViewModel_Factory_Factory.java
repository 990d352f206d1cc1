/*
 * Produces LeaderboardViewModel.Factory objects for Dagger from a provided GamesRepository. get
 * resolves the repository and delegates to newInstance, which also serves callers that already
 * hold one; create is a static wrapper around the constructor.
 */
package com.zenletor.sync.passport.myscores;

import com.zenletor.sync.passport.data.repositories.GamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LeaderboardViewModel_Factory_Factory implements Factory<LeaderboardViewModel.Factory> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  public LeaderboardViewModel_Factory_Factory(Provider<GamesRepository> gamesRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  @Override
  public LeaderboardViewModel.Factory get() {
    // Each get call builds a new Factory; the repository it receives is whatever the provider
    // returns at that moment.
    return newInstance(gamesRepositoryProvider.get());
  }

  public static LeaderboardViewModel_Factory_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new LeaderboardViewModel_Factory_Factory(gamesRepositoryProvider);
  }

  public static LeaderboardViewModel.Factory newInstance(GamesRepository gamesRepository) {
    return new LeaderboardViewModel.Factory(gamesRepository);
  }
}

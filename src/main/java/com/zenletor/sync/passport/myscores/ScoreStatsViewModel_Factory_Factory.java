/*
 * Produces ScoreStatsViewModel.Factory objects for Dagger from a provided GamesRepository. get
 * resolves the repository and delegates to newInstance, which also serves callers that already
 * hold one; create is a static route to the constructor.
 */
package com.zenletor.sync.passport.myscores;

import com.zenletor.sync.passport.data.repositories.GamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScoreStatsViewModel_Factory_Factory implements Factory<ScoreStatsViewModel.Factory> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  public ScoreStatsViewModel_Factory_Factory(Provider<GamesRepository> gamesRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  @Override
  public ScoreStatsViewModel.Factory get() {
    // A new Factory object is returned on every call; any sharing of the repository depends on how
    // its provider is scoped.
    return newInstance(gamesRepositoryProvider.get());
  }

  public static ScoreStatsViewModel_Factory_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new ScoreStatsViewModel_Factory_Factory(gamesRepositoryProvider);
  }

  public static ScoreStatsViewModel.Factory newInstance(GamesRepository gamesRepository) {
    return new ScoreStatsViewModel.Factory(gamesRepository);
  }
}

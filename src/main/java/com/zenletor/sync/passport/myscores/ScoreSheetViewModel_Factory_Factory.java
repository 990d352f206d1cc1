/*
 * Produces ScoreSheetViewModel.Factory objects for Dagger, each built around a GamesRepository
 * read from the held provider. get delegates to newInstance, which also serves callers that
 * already have a repository; create is a static route to the constructor.
 */
package com.zenletor.sync.passport.myscores;

import com.zenletor.sync.passport.data.repositories.GamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScoreSheetViewModel_Factory_Factory implements Factory<ScoreSheetViewModel.Factory> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  public ScoreSheetViewModel_Factory_Factory(Provider<GamesRepository> gamesRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  @Override
  public ScoreSheetViewModel.Factory get() {
    // The repository is resolved on each get, so a new Factory object comes back every time.
    return newInstance(gamesRepositoryProvider.get());
  }

  public static ScoreSheetViewModel_Factory_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new ScoreSheetViewModel_Factory_Factory(gamesRepositoryProvider);
  }

  public static ScoreSheetViewModel.Factory newInstance(GamesRepository gamesRepository) {
    return new ScoreSheetViewModel.Factory(gamesRepository);
  }
}

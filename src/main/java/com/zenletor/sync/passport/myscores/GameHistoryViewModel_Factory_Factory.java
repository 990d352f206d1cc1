/*
 * Produces GameHistoryViewModel.Factory objects for Dagger, each wrapping a GamesRepository taken
 * from the held provider. get resolves the repository and delegates to newInstance, which also
 * serves callers that already have a repository; create is a static route to the constructor.
 */
package com.zenletor.sync.passport.myscores;

import com.zenletor.sync.passport.data.repositories.GamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameHistoryViewModel_Factory_Factory implements Factory<GameHistoryViewModel.Factory> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  public GameHistoryViewModel_Factory_Factory(Provider<GamesRepository> gamesRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  @Override
  public GameHistoryViewModel.Factory get() {
    // A new Factory object is built on every get call; whether the repository inside is shared
    // depends on how its provider is scoped.
    return newInstance(gamesRepositoryProvider.get());
  }

  public static GameHistoryViewModel_Factory_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new GameHistoryViewModel_Factory_Factory(gamesRepositoryProvider);
  }

  public static GameHistoryViewModel.Factory newInstance(GamesRepository gamesRepository) {
    return new GameHistoryViewModel.Factory(gamesRepository);
  }
}

/*
 * Creates MyScoresViewModel.Factory objects: get() takes a GamesRepository from the provider and
 * passes it to newInstance, which calls the Factory constructor. Each get() builds a new Factory.
 */
package com.zenletor.sync.passport.dashboard;

import com.zenletor.sync.passport.data.repositories.GamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyScoresViewModel_Factory_Factory implements Factory<MyScoresViewModel.Factory> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  public MyScoresViewModel_Factory_Factory(Provider<GamesRepository> gamesRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  @Override
  public MyScoresViewModel.Factory get() {
    // The repository is fetched at get() time, not at construction, so creating this factory
    // builds no repository.
    return newInstance(gamesRepositoryProvider.get());
  }

  public static MyScoresViewModel_Factory_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new MyScoresViewModel_Factory_Factory(gamesRepositoryProvider);
  }

  public static MyScoresViewModel.Factory newInstance(GamesRepository gamesRepository) {
    return new MyScoresViewModel.Factory(gamesRepository);
  }
}

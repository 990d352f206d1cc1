/*
 * Creates RewardsViewModel.Factory objects for Dagger from a provider of RewardsRepository. get
 * resolves the repository when called and passes it to newInstance, which only runs the
 * constructor. create builds this class around the given provider without reading it.
 */
package com.zenletor.sync.passport.myrewards;

import com.zenletor.sync.passport.data.repositories.RewardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsViewModel_Factory_Factory implements Factory<RewardsViewModel.Factory> {
  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  public RewardsViewModel_Factory_Factory(
      Provider<RewardsRepository> rewardsRepositoryProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
  }

  @Override
  public RewardsViewModel.Factory get() {
    // A new RewardsViewModel.Factory is built on every call, since this class caches no instance.
    return newInstance(rewardsRepositoryProvider.get());
  }

  public static RewardsViewModel_Factory_Factory create(
      Provider<RewardsRepository> rewardsRepositoryProvider) {
    return new RewardsViewModel_Factory_Factory(rewardsRepositoryProvider);
  }

  public static RewardsViewModel.Factory newInstance(RewardsRepository rewardsRepository) {
    return new RewardsViewModel.Factory(rewardsRepository);
  }
}

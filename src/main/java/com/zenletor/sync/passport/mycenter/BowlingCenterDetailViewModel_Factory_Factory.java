/*
 * Builds BowlingCenterDetailViewModel.Factory objects from a BowlingCenterRepository provider. get
 * asks the provider for a repository and passes it to newInstance, which calls the Factory
 * constructor, while create only wraps the provider. Every get call constructs a new Factory, so
 * sharing one across screens depends on how the holding component scopes this binding.
 */
package com.zenletor.sync.passport.mycenter;

import com.zenletor.sync.passport.data.repositories.BowlingCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BowlingCenterDetailViewModel_Factory_Factory implements Factory<BowlingCenterDetailViewModel.Factory> {
  private final Provider<BowlingCenterRepository> bowlingCenterRepositoryProvider;

  public BowlingCenterDetailViewModel_Factory_Factory(
      Provider<BowlingCenterRepository> bowlingCenterRepositoryProvider) {
    this.bowlingCenterRepositoryProvider = bowlingCenterRepositoryProvider;
  }

  @Override
  public BowlingCenterDetailViewModel.Factory get() {
    // A repository is requested from the provider on every call before the Factory is built around
    // it.
    return newInstance(bowlingCenterRepositoryProvider.get());
  }

  public static BowlingCenterDetailViewModel_Factory_Factory create(
      Provider<BowlingCenterRepository> bowlingCenterRepositoryProvider) {
    return new BowlingCenterDetailViewModel_Factory_Factory(bowlingCenterRepositoryProvider);
  }

  public static BowlingCenterDetailViewModel.Factory newInstance(
      BowlingCenterRepository bowlingCenterRepository) {
    return new BowlingCenterDetailViewModel.Factory(bowlingCenterRepository);
  }
}

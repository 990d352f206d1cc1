/*
 * Supplies AboutViewModel.Factory objects for Dagger. Each get call takes an AboutRepository from
 * the stored Provider and passes it to newInstance, which wraps it in a new factory. create wraps
 * a Provider into this class, and nothing is cached between calls.
 */
package com.zenletor.sync.passport.about;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory_Factory implements Factory<AboutViewModel.Factory> {
  private final Provider<AboutRepository> aboutRepositoryProvider;

  public AboutViewModel_Factory_Factory(Provider<AboutRepository> aboutRepositoryProvider) {
    this.aboutRepositoryProvider = aboutRepositoryProvider;
  }

  @Override
  public AboutViewModel.Factory get() {
    return newInstance(aboutRepositoryProvider.get());
  }

  public static AboutViewModel_Factory_Factory create(
      Provider<AboutRepository> aboutRepositoryProvider) {
    return new AboutViewModel_Factory_Factory(aboutRepositoryProvider);
  }

  public static AboutViewModel.Factory newInstance(AboutRepository aboutRepository) {
    return new AboutViewModel.Factory(aboutRepository);
  }
}

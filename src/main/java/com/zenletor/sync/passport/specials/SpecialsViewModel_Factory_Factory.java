/*
 * Supplies SpecialsViewModel.Factory objects built from a SpecialsRepository. get() reads the
 * repository from its provider and passes it to newInstance, which calls the Factory constructor,
 * so every get() returns a new Factory. create builds this class from the provider, and
 * newInstance can be used directly when a repository is already at hand.
 */
package com.zenletor.sync.passport.specials;

import com.zenletor.sync.passport.data.repositories.SpecialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialsViewModel_Factory_Factory implements Factory<SpecialsViewModel.Factory> {
  private final Provider<SpecialsRepository> specialsRepositoryProvider;

  public SpecialsViewModel_Factory_Factory(
      Provider<SpecialsRepository> specialsRepositoryProvider) {
    this.specialsRepositoryProvider = specialsRepositoryProvider;
  }

  @Override
  public SpecialsViewModel.Factory get() {
    return newInstance(specialsRepositoryProvider.get());
  }

  public static SpecialsViewModel_Factory_Factory create(
      Provider<SpecialsRepository> specialsRepositoryProvider) {
    return new SpecialsViewModel_Factory_Factory(specialsRepositoryProvider);
  }

  public static SpecialsViewModel.Factory newInstance(SpecialsRepository specialsRepository) {
    return new SpecialsViewModel.Factory(specialsRepository);
  }
}

/*
 * Injects a CenterSpecialsActivity with two view model factories, one of type
 * UserViewModel.Factory and one of type SpecialsViewModel.Factory. injectMembers reads each
 * provider once and writes the values through injectUserViewModelFactory and
 * injectSpecialsVmFactory, which assign the fields directly. Both fields must therefore stay
 * visible within this package.
 */
package com.zenletor.sync.passport.specials;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CenterSpecialsActivity_MembersInjector implements MembersInjector<CenterSpecialsActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<SpecialsViewModel.Factory> specialsVmFactoryProvider;

  public CenterSpecialsActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<SpecialsViewModel.Factory> specialsVmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.specialsVmFactoryProvider = specialsVmFactoryProvider;
  }

  public static MembersInjector<CenterSpecialsActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<SpecialsViewModel.Factory> specialsVmFactoryProvider) {
    return new CenterSpecialsActivity_MembersInjector(userViewModelFactoryProvider, specialsVmFactoryProvider);
  }

  @Override
  public void injectMembers(CenterSpecialsActivity instance) {
    // The user factory is set before the specials factory. If the second provider throws, the
    // first field has already been assigned.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectSpecialsVmFactory(instance, specialsVmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(CenterSpecialsActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectSpecialsVmFactory(CenterSpecialsActivity instance,
      SpecialsViewModel.Factory specialsVmFactory) {
    instance.specialsVmFactory = specialsVmFactory;
  }
}

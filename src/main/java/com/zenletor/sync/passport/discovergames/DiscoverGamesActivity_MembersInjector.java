/*
 * Sets the two view-model factory fields of a DiscoverGamesActivity, following Dagger's
 * MembersInjector contract. Each instance keeps one Provider per field. injectMembers asks the
 * user-factory Provider for a value first, then the discover-games one, and passes each value to a
 * static setter that assigns the field directly. Those fields must therefore be reachable from
 * this package. The static setters can also fill one field on their own, without the Providers.
 */
package com.zenletor.sync.passport.discovergames;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverGamesActivity_MembersInjector implements MembersInjector<DiscoverGamesActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<DiscoverGamesViewModel.Factory> discoverGamesVmFactoryProvider;

  public DiscoverGamesActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<DiscoverGamesViewModel.Factory> discoverGamesVmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.discoverGamesVmFactoryProvider = discoverGamesVmFactoryProvider;
  }

  public static MembersInjector<DiscoverGamesActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<DiscoverGamesViewModel.Factory> discoverGamesVmFactoryProvider) {
    return new DiscoverGamesActivity_MembersInjector(userViewModelFactoryProvider, discoverGamesVmFactoryProvider);
  }

  /**
   * The activity must already exist; this only assigns fields, and a Provider that throws leaves
   * any later field unset.
   */
  @Override
  public void injectMembers(DiscoverGamesActivity instance) {
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectDiscoverGamesVmFactory(instance, discoverGamesVmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(DiscoverGamesActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectDiscoverGamesVmFactory(DiscoverGamesActivity instance,
      DiscoverGamesViewModel.Factory discoverGamesVmFactory) {
    instance.discoverGamesVmFactory = discoverGamesVmFactory;
  }
}

/*
 * Fills the userViewModelFactory and myOffersVmFactory fields of a MyOffersActivity. injectMembers
 * takes one value from each stored provider and passes it to the matching static setter, user
 * factory first. The static create method and the public constructor produce the same injector.
 */
package com.zenletor.sync.passport.myoffers;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOffersActivity_MembersInjector implements MembersInjector<MyOffersActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<MyOffersViewModel.Factory> myOffersVmFactoryProvider;

  public MyOffersActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<MyOffersViewModel.Factory> myOffersVmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.myOffersVmFactoryProvider = myOffersVmFactoryProvider;
  }

  public static MembersInjector<MyOffersActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<MyOffersViewModel.Factory> myOffersVmFactoryProvider) {
    // Nothing is fetched here. The providers are asked for values only when injectMembers runs.
    return new MyOffersActivity_MembersInjector(userViewModelFactoryProvider, myOffersVmFactoryProvider);
  }

  @Override
  public void injectMembers(MyOffersActivity instance) {
    // Each provider is asked once per call. If the first throws, neither field changes.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectMyOffersVmFactory(instance, myOffersVmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(MyOffersActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectMyOffersVmFactory(MyOffersActivity instance,
      MyOffersViewModel.Factory myOffersVmFactory) {
    // This is a plain field write. Repeated injection replaces the earlier factory, and null is
    // stored unchanged.
    instance.myOffersVmFactory = myOffersVmFactory;
  }
}

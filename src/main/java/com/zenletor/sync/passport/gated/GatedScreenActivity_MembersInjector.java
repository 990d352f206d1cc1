/*
 * Sets the injected field of a GatedScreenActivity. A stored Provider of UserViewModel.Factory is
 * asked for one factory on each injectMembers call, and the static injectUserViewModelFactory
 * writes it straight into the activity's userViewModelFactory field; callers that already hold a
 * factory can call that static method alone.
 */
package com.zenletor.sync.passport.gated;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatedScreenActivity_MembersInjector implements MembersInjector<GatedScreenActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  public GatedScreenActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
  }

  public static MembersInjector<GatedScreenActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider) {
    return new GatedScreenActivity_MembersInjector(userViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GatedScreenActivity instance) {
    // The provider is asked again on every call, so whether activities share one factory depends
    // on how that provider is scoped.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(GatedScreenActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }
}

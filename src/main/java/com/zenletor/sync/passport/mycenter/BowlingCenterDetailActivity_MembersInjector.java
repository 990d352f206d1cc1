/*
 * Fills the two injected fields of a BowlingCenterDetailActivity: a UserViewModel.Factory and a
 * BowlingCenterDetailViewModel.Factory. injectMembers asks each stored provider for one value and
 * hands it to the matching static setter. Each setter assigns the field directly from this
 * package, so neither field can be private in the activity. Callers that already hold the
 * factories can use the static setters without providers.
 */
package com.zenletor.sync.passport.mycenter;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BowlingCenterDetailActivity_MembersInjector implements MembersInjector<BowlingCenterDetailActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<BowlingCenterDetailViewModel.Factory> vmFactoryProvider;

  public BowlingCenterDetailActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<BowlingCenterDetailViewModel.Factory> vmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<BowlingCenterDetailActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<BowlingCenterDetailViewModel.Factory> vmFactoryProvider) {
    return new BowlingCenterDetailActivity_MembersInjector(userViewModelFactoryProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(BowlingCenterDetailActivity instance) {
    // The user factory is set first, then the detail factory; nothing is cached here, so each
    // injection asks both providers again.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(BowlingCenterDetailActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectVmFactory(BowlingCenterDetailActivity instance,
      BowlingCenterDetailViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}

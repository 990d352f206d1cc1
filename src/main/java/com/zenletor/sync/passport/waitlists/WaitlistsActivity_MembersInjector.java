/*
 * Injects a WaitlistsActivity with its two view model factories. injectMembers reads a
 * UserViewModel.Factory and a WaitlistsViewModel.Factory from their providers. It assigns them to
 * the activity's fields through the static inject methods, which callers can also use one at a
 * time. Both fields get their values only once injectMembers runs, so the activity must be
 * injected before it builds its view models.
 */
package com.zenletor.sync.passport.waitlists;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitlistsActivity_MembersInjector implements MembersInjector<WaitlistsActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<WaitlistsViewModel.Factory> waitlistsVmFactoryProvider;

  public WaitlistsActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<WaitlistsViewModel.Factory> waitlistsVmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.waitlistsVmFactoryProvider = waitlistsVmFactoryProvider;
  }

  public static MembersInjector<WaitlistsActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<WaitlistsViewModel.Factory> waitlistsVmFactoryProvider) {
    return new WaitlistsActivity_MembersInjector(userViewModelFactoryProvider, waitlistsVmFactoryProvider);
  }

  @Override
  public void injectMembers(WaitlistsActivity instance) {
    // The user factory is set first; if its provider throws, the waitlists factory is left unset.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectWaitlistsVmFactory(instance, waitlistsVmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(WaitlistsActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectWaitlistsVmFactory(WaitlistsActivity instance,
      WaitlistsViewModel.Factory waitlistsVmFactory) {
    instance.waitlistsVmFactory = waitlistsVmFactory;
  }
}

/*
 * Gives a WelcomeActivity its WelcomeViewModel.Factory. injectMembers reads the provider once and
 * writes the result straight into the activity's welcomeVmFactory field via
 * injectWelcomeVmFactory.
 */
package com.zenletor.sync.passport.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<WelcomeViewModel.Factory> welcomeVmFactoryProvider;

  public WelcomeActivity_MembersInjector(
      Provider<WelcomeViewModel.Factory> welcomeVmFactoryProvider) {
    this.welcomeVmFactoryProvider = welcomeVmFactoryProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<WelcomeViewModel.Factory> welcomeVmFactoryProvider) {
    return new WelcomeActivity_MembersInjector(welcomeVmFactoryProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    injectWelcomeVmFactory(instance, welcomeVmFactoryProvider.get());
  }

  public static void injectWelcomeVmFactory(WelcomeActivity instance,
      WelcomeViewModel.Factory welcomeVmFactory) {
    // The field is assigned directly, so it must be visible to this package, and it holds the
    // factory only after injection has run.
    instance.welcomeVmFactory = welcomeVmFactory;
  }
}

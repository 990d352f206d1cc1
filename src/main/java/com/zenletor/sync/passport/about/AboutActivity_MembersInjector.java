/*
 * Sets the two view-model factory fields of an AboutActivity, following Dagger's MembersInjector
 * contract. The instance holds one Provider per field. Each injectMembers call asks each Provider
 * for a value and passes it to a static setter that writes the field directly. Those fields must
 * therefore be visible from this package. The static setters can also be called on their own to
 * fill a single field without going through the Providers.
 */
package com.zenletor.sync.passport.about;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<AboutViewModel.Factory> aboutVmFactoryProvider;

  public AboutActivity_MembersInjector(Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<AboutViewModel.Factory> aboutVmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.aboutVmFactoryProvider = aboutVmFactoryProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<AboutViewModel.Factory> aboutVmFactoryProvider) {
    return new AboutActivity_MembersInjector(userViewModelFactoryProvider, aboutVmFactoryProvider);
  }

  /**
   * Works on an activity that already exists; nothing is passed through a constructor.
   */
  @Override
  public void injectMembers(AboutActivity instance) {
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectAboutVmFactory(instance, aboutVmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(AboutActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectAboutVmFactory(AboutActivity instance,
      AboutViewModel.Factory aboutVmFactory) {
    instance.aboutVmFactory = aboutVmFactory;
  }
}

/*
 * Fills the two view-model factory fields of a MyPreferencesActivity from Dagger providers. The
 * providers are stored at construction. injectMembers asks each one for a value only when
 * injection runs, then hands that value to a static setter that writes straight into the
 * activity's field. Each setter can also be called on its own to set one field without any
 * provider.
 */
package com.zenletor.sync.passport.mypreferences;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPreferencesActivity_MembersInjector implements MembersInjector<MyPreferencesActivity> {
  /**
   * Read on every injectMembers call, never in the constructor or in create.
   */
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<MyPreferencesViewModel.Factory> myPreferencesViewModelFactoryProvider;

  public MyPreferencesActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<MyPreferencesViewModel.Factory> myPreferencesViewModelFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.myPreferencesViewModelFactoryProvider = myPreferencesViewModelFactoryProvider;
  }

  public static MembersInjector<MyPreferencesActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<MyPreferencesViewModel.Factory> myPreferencesViewModelFactoryProvider) {
    return new MyPreferencesActivity_MembersInjector(userViewModelFactoryProvider, myPreferencesViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyPreferencesActivity instance) {
    // The user factory is fetched and set before the preferences factory; if the first get throws,
    // the second field stays unset.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectMyPreferencesViewModelFactory(instance, myPreferencesViewModelFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(MyPreferencesActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    // Direct assignment from another class, so the activity field cannot be private; a null
    // argument is stored as given and replaces any earlier value.
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectMyPreferencesViewModelFactory(MyPreferencesActivity instance,
      MyPreferencesViewModel.Factory myPreferencesViewModelFactory) {
    instance.myPreferencesViewModelFactory = myPreferencesViewModelFactory;
  }
}

/*
 * Sets two factory fields on a constructed MyScoresActivity: userViewModelFactory and
 * myScoresVmFactory. The second factory's type comes from the dashboard package rather than this
 * one. injectMembers reads both providers in turn and routes each value through a static setter,
 * and those setters can also be called on their own with ready-made factories.
 */
package com.zenletor.sync.passport.myscores;

import com.zenletor.sync.passport.dashboard.MyScoresViewModel;
import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyScoresActivity_MembersInjector implements MembersInjector<MyScoresActivity> {
  // Held as a provider rather than a value, so nothing is resolved until injectMembers runs.
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<MyScoresViewModel.Factory> myScoresVmFactoryProvider;

  public MyScoresActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<MyScoresViewModel.Factory> myScoresVmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.myScoresVmFactoryProvider = myScoresVmFactoryProvider;
  }

  public static MembersInjector<MyScoresActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<MyScoresViewModel.Factory> myScoresVmFactoryProvider) {
    return new MyScoresActivity_MembersInjector(userViewModelFactoryProvider, myScoresVmFactoryProvider);
  }

  @Override
  public void injectMembers(MyScoresActivity instance) {
    // Assignment runs in a fixed order, user factory first; if reading the second provider fails,
    // only userViewModelFactory has been written.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectMyScoresVmFactory(instance, myScoresVmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(MyScoresActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  // Writes the field directly, so the field cannot be private and must be reachable from this
  // package.
  public static void injectMyScoresVmFactory(MyScoresActivity instance,
      MyScoresViewModel.Factory myScoresVmFactory) {
    instance.myScoresVmFactory = myScoresVmFactory;
  }
}

/*
 * Sets the user and rewards view-model factory fields of a MyRewardsActivity. Both providers are
 * kept from construction. injectMembers takes one value from each, user factory first, and passes
 * them to static setters that assign the activity's fields. The same setters can be called one at
 * a time to set a single field.
 */
package com.zenletor.sync.passport.myrewards;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRewardsActivity_MembersInjector implements MembersInjector<MyRewardsActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider;

  public MyRewardsActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.rewardsVmFactoryProvider = rewardsVmFactoryProvider;
  }

  public static MembersInjector<MyRewardsActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider) {
    return new MyRewardsActivity_MembersInjector(userViewModelFactoryProvider, rewardsVmFactoryProvider);
  }

  @Override
  public void injectMembers(MyRewardsActivity instance) {
    // Each injection calls get once on each provider, in this order; a failure in the first get
    // leaves the rewards field unset.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectRewardsVmFactory(instance, rewardsVmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(MyRewardsActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectRewardsVmFactory(MyRewardsActivity instance,
      RewardsViewModel.Factory rewardsVmFactory) {
    // Plain field assignment; the activity field needs package access or wider.
    instance.rewardsVmFactory = rewardsVmFactory;
  }
}

/*
 * Fills a RewardsCatalogActivity with a UserViewModel.Factory and a RewardsViewModel.Factory. The
 * constructor stores one provider per field. injectMembers resolves both at injection time and
 * forwards each value to its static setter, which writes one field directly. It has the same shape
 * as the MyRewardsActivity injector but targets a different activity.
 */
package com.zenletor.sync.passport.myrewards;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsCatalogActivity_MembersInjector implements MembersInjector<RewardsCatalogActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider;

  public RewardsCatalogActivity_MembersInjector(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.rewardsVmFactoryProvider = rewardsVmFactoryProvider;
  }

  public static MembersInjector<RewardsCatalogActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider) {
    return new RewardsCatalogActivity_MembersInjector(userViewModelFactoryProvider, rewardsVmFactoryProvider);
  }

  @Override
  public void injectMembers(RewardsCatalogActivity instance) {
    // Values are fetched on each injection; if the user provider throws, the rewards field stays
    // unset.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectRewardsVmFactory(instance, rewardsVmFactoryProvider.get());
  }

  public static void injectUserViewModelFactory(RewardsCatalogActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectRewardsVmFactory(RewardsCatalogActivity instance,
      RewardsViewModel.Factory rewardsVmFactory) {
    // Writes the field without checks; a null factory is stored as given.
    instance.rewardsVmFactory = rewardsVmFactory;
  }
}

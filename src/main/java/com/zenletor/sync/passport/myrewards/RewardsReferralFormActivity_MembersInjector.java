/*
 * Sets the RewardsViewModel.Factory field of a RewardsReferralFormActivity. The one stored
 * provider is read in injectMembers, and its value goes to the static setter, which assigns the
 * field. Unlike the other rewards activities, this one receives no UserViewModel.Factory.
 */
package com.zenletor.sync.passport.myrewards;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsReferralFormActivity_MembersInjector implements MembersInjector<RewardsReferralFormActivity> {
  private final Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider;

  public RewardsReferralFormActivity_MembersInjector(
      Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider) {
    this.rewardsVmFactoryProvider = rewardsVmFactoryProvider;
  }

  public static MembersInjector<RewardsReferralFormActivity> create(
      Provider<RewardsViewModel.Factory> rewardsVmFactoryProvider) {
    return new RewardsReferralFormActivity_MembersInjector(rewardsVmFactoryProvider);
  }

  @Override
  public void injectMembers(RewardsReferralFormActivity instance) {
    // One get per injection; the provider is not read in the constructor or in create.
    injectRewardsVmFactory(instance, rewardsVmFactoryProvider.get());
  }

  public static void injectRewardsVmFactory(RewardsReferralFormActivity instance,
      RewardsViewModel.Factory rewardsVmFactory) {
    // The field must be non-private for this assignment from another class to compile.
    instance.rewardsVmFactory = rewardsVmFactory;
  }
}

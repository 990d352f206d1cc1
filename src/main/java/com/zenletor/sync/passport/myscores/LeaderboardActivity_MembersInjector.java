/*
 * Sets two view-model factory fields on a constructed LeaderboardActivity, userVmFactory and
 * leaderboardVmFactory, from Dagger providers. injectMembers reads each provider and hands the
 * result to a matching static setter. The setters write the fields directly, so those fields
 * cannot be private, and they hold their values only after injection has run.
 */
package com.zenletor.sync.passport.myscores;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LeaderboardActivity_MembersInjector implements MembersInjector<LeaderboardActivity> {
  // Supplies the shared user view-model factory; the same factory type is injected into other
  // activities here.
  private final Provider<UserViewModel.Factory> userVmFactoryProvider;

  private final Provider<LeaderboardViewModel.Factory> leaderboardVmFactoryProvider;

  public LeaderboardActivity_MembersInjector(
      Provider<UserViewModel.Factory> userVmFactoryProvider,
      Provider<LeaderboardViewModel.Factory> leaderboardVmFactoryProvider) {
    this.userVmFactoryProvider = userVmFactoryProvider;
    this.leaderboardVmFactoryProvider = leaderboardVmFactoryProvider;
  }

  public static MembersInjector<LeaderboardActivity> create(
      Provider<UserViewModel.Factory> userVmFactoryProvider,
      Provider<LeaderboardViewModel.Factory> leaderboardVmFactoryProvider) {
    return new LeaderboardActivity_MembersInjector(userVmFactoryProvider, leaderboardVmFactoryProvider);
  }

  @Override
  public void injectMembers(LeaderboardActivity instance) {
    // The user factory is assigned before the leaderboard factory, so if the second provider
    // throws, the activity keeps userVmFactory and leaderboardVmFactory stays unset.
    injectUserVmFactory(instance, userVmFactoryProvider.get());
    injectLeaderboardVmFactory(instance, leaderboardVmFactoryProvider.get());
  }

  public static void injectUserVmFactory(LeaderboardActivity instance,
      UserViewModel.Factory userVmFactory) {
    instance.userVmFactory = userVmFactory;
  }

  public static void injectLeaderboardVmFactory(LeaderboardActivity instance,
      LeaderboardViewModel.Factory leaderboardVmFactory) {
    instance.leaderboardVmFactory = leaderboardVmFactory;
  }
}

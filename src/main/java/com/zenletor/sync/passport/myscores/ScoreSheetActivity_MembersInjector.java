/*
 * Sets scoreSheetVmFactory and userVmFactory on a constructed ScoreSheetActivity from two Dagger
 * providers. injectMembers resolves the score sheet factory first and the user factory second,
 * passing each to a static setter that assigns the field directly, so neither field can be
 * private.
 */
package com.zenletor.sync.passport.myscores;

import com.zenletor.sync.passport.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScoreSheetActivity_MembersInjector implements MembersInjector<ScoreSheetActivity> {
  // Declared first, matching both the constructor order and the order in which injectMembers uses
  // it.
  private final Provider<ScoreSheetViewModel.Factory> scoreSheetVmFactoryProvider;

  private final Provider<UserViewModel.Factory> userVmFactoryProvider;

  public ScoreSheetActivity_MembersInjector(
      Provider<ScoreSheetViewModel.Factory> scoreSheetVmFactoryProvider,
      Provider<UserViewModel.Factory> userVmFactoryProvider) {
    this.scoreSheetVmFactoryProvider = scoreSheetVmFactoryProvider;
    this.userVmFactoryProvider = userVmFactoryProvider;
  }

  public static MembersInjector<ScoreSheetActivity> create(
      Provider<ScoreSheetViewModel.Factory> scoreSheetVmFactoryProvider,
      Provider<UserViewModel.Factory> userVmFactoryProvider) {
    return new ScoreSheetActivity_MembersInjector(scoreSheetVmFactoryProvider, userVmFactoryProvider);
  }

  @Override
  public void injectMembers(ScoreSheetActivity instance) {
    // If this provider throws, neither field is set; if the next one throws, only
    // scoreSheetVmFactory has been written.
    injectScoreSheetVmFactory(instance, scoreSheetVmFactoryProvider.get());
    injectUserVmFactory(instance, userVmFactoryProvider.get());
  }

  public static void injectScoreSheetVmFactory(ScoreSheetActivity instance,
      ScoreSheetViewModel.Factory scoreSheetVmFactory) {
    instance.scoreSheetVmFactory = scoreSheetVmFactory;
  }

  public static void injectUserVmFactory(ScoreSheetActivity instance,
      UserViewModel.Factory userVmFactory) {
    instance.userVmFactory = userVmFactory;
  }
}

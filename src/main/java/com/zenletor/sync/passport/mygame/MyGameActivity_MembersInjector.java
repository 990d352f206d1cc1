/*
 * Fills three fields of a MyGameActivity: the user view-model factory, the current-game view-model
 * factory and the review request service. injectMembers takes one value from each stored provider
 * and hands it to the matching static setter. The setters are public, so a caller holding its own
 * values can set any single field. No field depends on another, so the order only decides which
 * provider is asked first.
 */
package com.zenletor.sync.passport.mygame;

import com.zenletor.sync.passport.user.UserViewModel;
import com.zenletor.sync.passport.widgets.ReviewRequestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGameActivity_MembersInjector implements MembersInjector<MyGameActivity> {
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<CurrentGameViewModel.Factory> currentGameVmFactoryProvider;

  private final Provider<ReviewRequestService> reviewRequestServiceProvider;

  public MyGameActivity_MembersInjector(Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<CurrentGameViewModel.Factory> currentGameVmFactoryProvider,
      Provider<ReviewRequestService> reviewRequestServiceProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.currentGameVmFactoryProvider = currentGameVmFactoryProvider;
    this.reviewRequestServiceProvider = reviewRequestServiceProvider;
  }

  public static MembersInjector<MyGameActivity> create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<CurrentGameViewModel.Factory> currentGameVmFactoryProvider,
      Provider<ReviewRequestService> reviewRequestServiceProvider) {
    return new MyGameActivity_MembersInjector(userViewModelFactoryProvider, currentGameVmFactoryProvider, reviewRequestServiceProvider);
  }

  @Override
  public void injectMembers(MyGameActivity instance) {
    // Each setter writes at once. If a later provider throws, the fields before it keep their new
    // values and the rest stay unset.
    injectUserViewModelFactory(instance, userViewModelFactoryProvider.get());
    injectCurrentGameVmFactory(instance, currentGameVmFactoryProvider.get());
    injectReviewRequestService(instance, reviewRequestServiceProvider.get());
  }

  public static void injectUserViewModelFactory(MyGameActivity instance,
      UserViewModel.Factory userViewModelFactory) {
    instance.userViewModelFactory = userViewModelFactory;
  }

  public static void injectCurrentGameVmFactory(MyGameActivity instance,
      CurrentGameViewModel.Factory currentGameVmFactory) {
    instance.currentGameVmFactory = currentGameVmFactory;
  }

  public static void injectReviewRequestService(MyGameActivity instance,
      ReviewRequestService reviewRequestService) {
    // This is plain assignment. Running injectMembers again replaces all three fields with
    // whatever the providers return then.
    instance.reviewRequestService = reviewRequestService;
  }
}

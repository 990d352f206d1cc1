/*
 * Fills the two injected fields of a WaitlistJoinedActivity. injectMembers reads a
 * WaitlistEntryViewModel.Factory and a ReviewRequestService from their providers. It writes them
 * straight into the activity's fields through the two static inject methods. Because the fields
 * are assigned directly, they hold their injected values only after injectMembers has run, so the
 * activity must be injected before it reads them.
 */
package com.zenletor.sync.passport.waitlists;

import com.zenletor.sync.passport.widgets.ReviewRequestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitlistJoinedActivity_MembersInjector implements MembersInjector<WaitlistJoinedActivity> {
  private final Provider<WaitlistEntryViewModel.Factory> waitlistEntryVmFactoryProvider;

  private final Provider<ReviewRequestService> reviewRequestServiceProvider;

  public WaitlistJoinedActivity_MembersInjector(
      Provider<WaitlistEntryViewModel.Factory> waitlistEntryVmFactoryProvider,
      Provider<ReviewRequestService> reviewRequestServiceProvider) {
    this.waitlistEntryVmFactoryProvider = waitlistEntryVmFactoryProvider;
    this.reviewRequestServiceProvider = reviewRequestServiceProvider;
  }

  public static MembersInjector<WaitlistJoinedActivity> create(
      Provider<WaitlistEntryViewModel.Factory> waitlistEntryVmFactoryProvider,
      Provider<ReviewRequestService> reviewRequestServiceProvider) {
    return new WaitlistJoinedActivity_MembersInjector(waitlistEntryVmFactoryProvider, reviewRequestServiceProvider);
  }

  @Override
  public void injectMembers(WaitlistJoinedActivity instance) {
    // The view model factory is assigned before the review service, and each provider is read once
    // per injection. If the first provider throws, neither field is set.
    injectWaitlistEntryVmFactory(instance, waitlistEntryVmFactoryProvider.get());
    injectReviewRequestService(instance, reviewRequestServiceProvider.get());
  }

  /**
   * Callers can also use these static setters one at a time, to set a single field without the
   * other provider.
   */
  public static void injectWaitlistEntryVmFactory(WaitlistJoinedActivity instance,
      WaitlistEntryViewModel.Factory waitlistEntryVmFactory) {
    instance.waitlistEntryVmFactory = waitlistEntryVmFactory;
  }

  public static void injectReviewRequestService(WaitlistJoinedActivity instance,
      ReviewRequestService reviewRequestService) {
    instance.reviewRequestService = reviewRequestService;
  }
}

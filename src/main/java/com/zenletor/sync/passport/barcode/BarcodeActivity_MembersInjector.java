/*
 * Sets BarcodeActivity.reviewRequestService from a provider: injectMembers fetches one value and
 * passes it to the static setter, which callers holding a ready service can also use on their own.
 */
package com.zenletor.sync.passport.barcode;

import com.zenletor.sync.passport.widgets.ReviewRequestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeActivity_MembersInjector implements MembersInjector<BarcodeActivity> {
  private final Provider<ReviewRequestService> reviewRequestServiceProvider;

  public BarcodeActivity_MembersInjector(
      Provider<ReviewRequestService> reviewRequestServiceProvider) {
    this.reviewRequestServiceProvider = reviewRequestServiceProvider;
  }

  public static MembersInjector<BarcodeActivity> create(
      Provider<ReviewRequestService> reviewRequestServiceProvider) {
    return new BarcodeActivity_MembersInjector(reviewRequestServiceProvider);
  }

  @Override
  public void injectMembers(BarcodeActivity instance) {
    // get() runs on every injectMembers call, so injecting the same activity twice overwrites the
    // field with whatever the provider returns then.
    injectReviewRequestService(instance, reviewRequestServiceProvider.get());
  }

  public static void injectReviewRequestService(BarcodeActivity instance,
      ReviewRequestService reviewRequestService) {
    instance.reviewRequestService = reviewRequestService;
  }
}

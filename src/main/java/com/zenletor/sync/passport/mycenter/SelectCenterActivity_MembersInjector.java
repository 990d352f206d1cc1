/*
 * Fills the two injected fields of SelectCenterActivity, centersPresenter and
 * googleApiAvailability. injectMembers asks each stored provider for one value and writes it
 * through the matching static setter. The setters assign the fields directly from this package, so
 * those fields can't be private in the activity. Both providers are asked afresh on each
 * injection.
 */
package com.zenletor.sync.passport.mycenter;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCenterActivity_MembersInjector implements MembersInjector<SelectCenterActivity> {
  private final Provider<SelectCenterPresenter> centersPresenterProvider;

  private final Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  public SelectCenterActivity_MembersInjector(
      Provider<SelectCenterPresenter> centersPresenterProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    this.centersPresenterProvider = centersPresenterProvider;
    this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
  }

  public static MembersInjector<SelectCenterActivity> create(
      Provider<SelectCenterPresenter> centersPresenterProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    return new SelectCenterActivity_MembersInjector(centersPresenterProvider, googleApiAvailabilityProvider);
  }

  @Override
  public void injectMembers(SelectCenterActivity instance) {
    // The presenter is set first, then the GoogleApiAvailability; building the presenter runs
    // SelectCenterPresenter's own dependencies before the second field is touched.
    injectCentersPresenter(instance, centersPresenterProvider.get());
    injectGoogleApiAvailability(instance, googleApiAvailabilityProvider.get());
  }

  public static void injectCentersPresenter(SelectCenterActivity instance,
      SelectCenterPresenter centersPresenter) {
    instance.centersPresenter = centersPresenter;
  }

  public static void injectGoogleApiAvailability(SelectCenterActivity instance,
      GoogleApiAvailability googleApiAvailability) {
    instance.googleApiAvailability = googleApiAvailability;
  }
}

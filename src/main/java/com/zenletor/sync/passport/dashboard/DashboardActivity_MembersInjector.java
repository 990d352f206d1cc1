/*
 * Fills four fields of DashboardActivity: two view-model factories, SharedPreferences and the
 * review request service. injectMembers reads each provider once, in declaration order, and stores
 * the results through static setters that can also be called alone with ready values.
 */
package com.zenletor.sync.passport.dashboard;

import android.content.SharedPreferences;

import com.zenletor.sync.passport.user.UserViewModel;
import com.zenletor.sync.passport.widgets.ReviewRequestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  /**
   * Provides a DashboardViewModel.Factory object, not a view model, of the kind
   * DashboardViewModel_Factory_Factory builds from its repositories.
   */
  private final Provider<DashboardViewModel.Factory> dashboardVmFactoryProvider;

  private final Provider<UserViewModel.Factory> userVmFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ReviewRequestService> reviewRequestServiceProvider;

  public DashboardActivity_MembersInjector(
      Provider<DashboardViewModel.Factory> dashboardVmFactoryProvider,
      Provider<UserViewModel.Factory> userVmFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ReviewRequestService> reviewRequestServiceProvider) {
    this.dashboardVmFactoryProvider = dashboardVmFactoryProvider;
    this.userVmFactoryProvider = userVmFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.reviewRequestServiceProvider = reviewRequestServiceProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<DashboardViewModel.Factory> dashboardVmFactoryProvider,
      Provider<UserViewModel.Factory> userVmFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ReviewRequestService> reviewRequestServiceProvider) {
    return new DashboardActivity_MembersInjector(dashboardVmFactoryProvider, userVmFactoryProvider, sharedPreferencesProvider, reviewRequestServiceProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // Each value is stored before the next provider is read; an exception from a later provider
    // leaves the earlier fields already set.
    injectDashboardVmFactory(instance, dashboardVmFactoryProvider.get());
    injectUserVmFactory(instance, userVmFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectReviewRequestService(instance, reviewRequestServiceProvider.get());
  }

  public static void injectDashboardVmFactory(DashboardActivity instance,
      DashboardViewModel.Factory dashboardVmFactory) {
    // A plain field write with no null check; since both classes share a package, the field needs
    // to be at least package-visible.
    instance.dashboardVmFactory = dashboardVmFactory;
  }

  public static void injectUserVmFactory(DashboardActivity instance,
      UserViewModel.Factory userVmFactory) {
    instance.userVmFactory = userVmFactory;
  }

  public static void injectSharedPreferences(DashboardActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectReviewRequestService(DashboardActivity instance,
      ReviewRequestService reviewRequestService) {
    instance.reviewRequestService = reviewRequestService;
  }
}

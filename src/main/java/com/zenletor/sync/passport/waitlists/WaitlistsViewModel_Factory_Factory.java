/*
 * Builds a WaitlistsViewModel.Factory from five dependencies: two repositories, an RxPermissions
 * object, an RxLocation and a Scheduler. create only stores the providers. get() reads all five
 * and passes them to newInstance in the constructor's argument order, and newInstance calls the
 * Factory's constructor with them.
 */
package com.zenletor.sync.passport.waitlists;

import com.patloew.rxlocation.RxLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenletor.sync.passport.data.repositories.UserRepository;
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WaitlistsViewModel_Factory_Factory implements Factory<WaitlistsViewModel.Factory> {
  private final Provider<WaitlistsRepository> waitlistsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RxPermissions> permissionsProvider;

  private final Provider<RxLocation> locationProviderProvider;

  /**
   * The Scheduler is passed to the Factory as its viewScheduler argument. Which scheduler that is
   * gets decided where the Scheduler binding is declared, not here.
   */
  private final Provider<Scheduler> viewSchedulerProvider;

  public WaitlistsViewModel_Factory_Factory(
      Provider<WaitlistsRepository> waitlistsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RxPermissions> permissionsProvider,
      Provider<RxLocation> locationProviderProvider, Provider<Scheduler> viewSchedulerProvider) {
    this.waitlistsRepositoryProvider = waitlistsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.permissionsProvider = permissionsProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.viewSchedulerProvider = viewSchedulerProvider;
  }

  @Override
  public WaitlistsViewModel.Factory get() {
    // Providers are read left to right, so if one throws, the later ones are left unread. Each
    // get() reads all five again and returns a new Factory.
    return newInstance(waitlistsRepositoryProvider.get(), userRepositoryProvider.get(), permissionsProvider.get(), locationProviderProvider.get(), viewSchedulerProvider.get());
  }

  public static WaitlistsViewModel_Factory_Factory create(
      Provider<WaitlistsRepository> waitlistsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RxPermissions> permissionsProvider,
      Provider<RxLocation> locationProviderProvider, Provider<Scheduler> viewSchedulerProvider) {
    return new WaitlistsViewModel_Factory_Factory(waitlistsRepositoryProvider, userRepositoryProvider, permissionsProvider, locationProviderProvider, viewSchedulerProvider);
  }

  /**
   * Takes ready-made dependencies rather than providers, so callers that already hold them can
   * build the Factory without going through get().
   */
  public static WaitlistsViewModel.Factory newInstance(WaitlistsRepository waitlistsRepository,
      UserRepository userRepository, RxPermissions permissions, RxLocation locationProvider,
      Scheduler viewScheduler) {
    return new WaitlistsViewModel.Factory(waitlistsRepository, userRepository, permissions, locationProvider, viewScheduler);
  }
}

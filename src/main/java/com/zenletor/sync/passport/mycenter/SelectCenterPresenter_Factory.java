/*
 * Builds a SelectCenterPresenter from seven providers: the screen's View, a Context, the user and
 * bowling center repositories, RxPermissions, RxLocation and an RxJava Scheduler for view work.
 * get asks every provider once, in constructor order, and passes the values to newInstance, which
 * calls the presenter constructor. create only wraps the providers. Each get returns a new
 * presenter.
 */
package com.zenletor.sync.passport.mycenter;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenletor.sync.passport.data.repositories.BowlingCenterRepository;
import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SelectCenterPresenter_Factory implements Factory<SelectCenterPresenter> {
  private final Provider<SelectCenterPresenter.View> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RxPermissions> permissionsProvider;

  private final Provider<BowlingCenterRepository> repositoryProvider;

  /**
   * LocationModule_ProvideLocationProviderFactory in this package is a Factory of this same
   * RxLocation type.
   */
  private final Provider<RxLocation> locationProviderProvider;

  /**
   * The Scheduler the presenter receives as viewScheduler; which thread it runs on is set by
   * whatever binds it.
   */
  private final Provider<Scheduler> viewSchedulerProvider;

  public SelectCenterPresenter_Factory(Provider<SelectCenterPresenter.View> viewProvider,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<BowlingCenterRepository> repositoryProvider,
      Provider<RxLocation> locationProviderProvider, Provider<Scheduler> viewSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.permissionsProvider = permissionsProvider;
    this.repositoryProvider = repositoryProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.viewSchedulerProvider = viewSchedulerProvider;
  }

  @Override
  public SelectCenterPresenter get() {
    // Each provider is read in constructor order; one that builds its value on demand does so
    // here, so a failure in any dependency surfaces from this get.
    return newInstance(viewProvider.get(), contextProvider.get(), userRepositoryProvider.get(), permissionsProvider.get(), repositoryProvider.get(), locationProviderProvider.get(), viewSchedulerProvider.get());
  }

  public static SelectCenterPresenter_Factory create(
      Provider<SelectCenterPresenter.View> viewProvider, Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RxPermissions> permissionsProvider,
      Provider<BowlingCenterRepository> repositoryProvider,
      Provider<RxLocation> locationProviderProvider, Provider<Scheduler> viewSchedulerProvider) {
    return new SelectCenterPresenter_Factory(viewProvider, contextProvider, userRepositoryProvider, permissionsProvider, repositoryProvider, locationProviderProvider, viewSchedulerProvider);
  }

  /**
   * Static so callers holding the seven values can build a presenter without providers; every
   * parameter has a distinct type, so a swapped argument fails to compile rather than binding the
   * wrong dependency.
   */
  public static SelectCenterPresenter newInstance(SelectCenterPresenter.View view, Context context,
      UserRepository userRepository, RxPermissions permissions, BowlingCenterRepository repository,
      RxLocation locationProvider, Scheduler viewScheduler) {
    return new SelectCenterPresenter(view, context, userRepository, permissions, repository, locationProvider, viewScheduler);
  }
}

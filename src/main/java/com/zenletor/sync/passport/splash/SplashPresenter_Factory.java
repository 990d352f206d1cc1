/*
 * Builds a SplashPresenter from its view, a UserRepository and a Scheduler. get() resolves the
 * three providers in that order and passes the results to newInstance, which calls the
 * constructor. Nothing is cached, so each get() creates a new presenter.
 */
package com.zenletor.sync.passport.splash;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashPresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Scheduler> viewSchedulerProvider;

  public SplashPresenter_Factory(Provider<SplashPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Scheduler> viewSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewSchedulerProvider = viewSchedulerProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(viewProvider.get(), userRepositoryProvider.get(), viewSchedulerProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<SplashPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Scheduler> viewSchedulerProvider) {
    return new SplashPresenter_Factory(viewProvider, userRepositoryProvider, viewSchedulerProvider);
  }

  public static SplashPresenter newInstance(SplashPresenter.View view,
      UserRepository userRepository, Scheduler viewScheduler) {
    // The argument order must match the SplashPresenter constructor: the view, then the
    // repository, then the view scheduler.
    return new SplashPresenter(view, userRepository, viewScheduler);
  }
}

/*
 * Binds a SelectCenterActivity as the SelectCenterPresenter.View. get pulls the activity from its
 * provider and passes it to SelectCenterActivityModule.provideSelectCenterView through the static
 * provideSelectCenterView, which null-checks the result. SelectCenterPresenter_Factory takes a
 * Provider of this View type as its first dependency, so the presenter reaches the screen through
 * this interface.
 */
package com.zenletor.sync.passport.mycenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectCenterActivityModule_ProvideSelectCenterViewFactory implements Factory<SelectCenterPresenter.View> {
  private final SelectCenterActivityModule module;

  private final Provider<SelectCenterActivity> activityProvider;

  public SelectCenterActivityModule_ProvideSelectCenterViewFactory(
      SelectCenterActivityModule module, Provider<SelectCenterActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SelectCenterPresenter.View get() {
    return provideSelectCenterView(module, activityProvider.get());
  }

  public static SelectCenterActivityModule_ProvideSelectCenterViewFactory create(
      SelectCenterActivityModule module, Provider<SelectCenterActivity> activityProvider) {
    return new SelectCenterActivityModule_ProvideSelectCenterViewFactory(module, activityProvider);
  }

  public static SelectCenterPresenter.View provideSelectCenterView(
      SelectCenterActivityModule instance, SelectCenterActivity activity) {
    // A null from the module method throws NullPointerException here rather than inside the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectCenterView(activity));
  }
}

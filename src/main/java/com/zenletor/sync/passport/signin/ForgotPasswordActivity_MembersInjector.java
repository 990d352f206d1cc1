/*
 * Sets the forgotPasswordVmFactory field on a ForgotPasswordActivity after the activity has been
 * created. injectMembers asks the provider for a ForgotPasswordViewModel.Factory and stores it
 * through injectForgotPasswordVmFactory, which writes the field directly. The field must stay
 * assignable from this package, and it holds nothing until injectMembers has run.
 */
package com.zenletor.sync.passport.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordViewModel.Factory> forgotPasswordVmFactoryProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ForgotPasswordViewModel.Factory> forgotPasswordVmFactoryProvider) {
    this.forgotPasswordVmFactoryProvider = forgotPasswordVmFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgotPasswordViewModel.Factory> forgotPasswordVmFactoryProvider) {
    return new ForgotPasswordActivity_MembersInjector(forgotPasswordVmFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    injectForgotPasswordVmFactory(instance, forgotPasswordVmFactoryProvider.get());
  }

  public static void injectForgotPasswordVmFactory(ForgotPasswordActivity instance,
      ForgotPasswordViewModel.Factory forgotPasswordVmFactory) {
    instance.forgotPasswordVmFactory = forgotPasswordVmFactory;
  }
}

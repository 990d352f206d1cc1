/*
 * Injects a ResetPasswordActivity with a ForgotPasswordViewModel.Factory, the same factory type
 * the ForgotPasswordActivity receives. injectMembers takes one value from the provider and passes
 * it to injectResetPasswordVmFactory. That method assigns the resetPasswordVmFactory field
 * directly, so the field must be reachable from this package.
 */
package com.zenletor.sync.passport.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ForgotPasswordViewModel.Factory> resetPasswordVmFactoryProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<ForgotPasswordViewModel.Factory> resetPasswordVmFactoryProvider) {
    this.resetPasswordVmFactoryProvider = resetPasswordVmFactoryProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<ForgotPasswordViewModel.Factory> resetPasswordVmFactoryProvider) {
    return new ResetPasswordActivity_MembersInjector(resetPasswordVmFactoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // The resetPasswordVmFactory field stays unset until this runs.
    injectResetPasswordVmFactory(instance, resetPasswordVmFactoryProvider.get());
  }

  public static void injectResetPasswordVmFactory(ResetPasswordActivity instance,
      ForgotPasswordViewModel.Factory resetPasswordVmFactory) {
    instance.resetPasswordVmFactory = resetPasswordVmFactory;
  }
}

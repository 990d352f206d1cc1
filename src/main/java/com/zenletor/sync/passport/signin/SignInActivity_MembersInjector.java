/*
 * Gives a SignInActivity its SignInViewModel.Factory. injectMembers pulls one value from
 * vmFactoryProvider and stores it in the vmFactory field through injectVmFactory. This direct
 * field write needs the field to be visible in this package, and the field holds nothing before
 * injectMembers runs.
 */
package com.zenletor.sync.passport.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<SignInViewModel.Factory> vmFactoryProvider;

  public SignInActivity_MembersInjector(Provider<SignInViewModel.Factory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<SignInViewModel.Factory> vmFactoryProvider) {
    return new SignInActivity_MembersInjector(vmFactoryProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectVmFactory(SignInActivity instance, SignInViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}

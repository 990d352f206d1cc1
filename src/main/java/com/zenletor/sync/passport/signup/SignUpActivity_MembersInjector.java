/*
 * Sets the signUpViewModelFactory field of a SignUpActivity. injectMembers draws a
 * SignUpViewModel.Factory from its provider and stores it through injectSignUpViewModelFactory, a
 * plain field assignment, so the field has to stay accessible from this package. The static setter
 * can also be called on its own to put a different factory in place.
 */
package com.zenletor.sync.passport.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<SignUpViewModel.Factory> signUpViewModelFactoryProvider;

  public SignUpActivity_MembersInjector(
      Provider<SignUpViewModel.Factory> signUpViewModelFactoryProvider) {
    this.signUpViewModelFactoryProvider = signUpViewModelFactoryProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<SignUpViewModel.Factory> signUpViewModelFactoryProvider) {
    return new SignUpActivity_MembersInjector(signUpViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    injectSignUpViewModelFactory(instance, signUpViewModelFactoryProvider.get());
  }

  public static void injectSignUpViewModelFactory(SignUpActivity instance,
      SignUpViewModel.Factory signUpViewModelFactory) {
    instance.signUpViewModelFactory = signUpViewModelFactory;
  }
}

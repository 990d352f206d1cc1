/*
 * Supplies an EmailConfirmationActivity with its ConfirmationViewModel.Factory. injectMembers
 * fetches one factory from vmFactoryProvider and passes it to injectVmFactory, which assigns the
 * vmFactory field directly. The field is therefore written from this package and holds no value
 * until injection has run.
 */
package com.zenletor.sync.passport.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailConfirmationActivity_MembersInjector implements MembersInjector<EmailConfirmationActivity> {
  private final Provider<ConfirmationViewModel.Factory> vmFactoryProvider;

  public EmailConfirmationActivity_MembersInjector(
      Provider<ConfirmationViewModel.Factory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<EmailConfirmationActivity> create(
      Provider<ConfirmationViewModel.Factory> vmFactoryProvider) {
    return new EmailConfirmationActivity_MembersInjector(vmFactoryProvider);
  }

  @Override
  public void injectMembers(EmailConfirmationActivity instance) {
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectVmFactory(EmailConfirmationActivity instance,
      ConfirmationViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}

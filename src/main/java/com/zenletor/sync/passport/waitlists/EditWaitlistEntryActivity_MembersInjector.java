/*
 * Sets the waitlistVmFactory field on an EditWaitlistEntryActivity. injectMembers takes a
 * WaitlistEntryViewModel.Factory from its provider and stores it through injectWaitlistVmFactory,
 * which writes the field directly. The field must stay assignable from this package, and it is
 * unset until injectMembers has run.
 */
package com.zenletor.sync.passport.waitlists;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditWaitlistEntryActivity_MembersInjector implements MembersInjector<EditWaitlistEntryActivity> {
  private final Provider<WaitlistEntryViewModel.Factory> waitlistVmFactoryProvider;

  public EditWaitlistEntryActivity_MembersInjector(
      Provider<WaitlistEntryViewModel.Factory> waitlistVmFactoryProvider) {
    this.waitlistVmFactoryProvider = waitlistVmFactoryProvider;
  }

  public static MembersInjector<EditWaitlistEntryActivity> create(
      Provider<WaitlistEntryViewModel.Factory> waitlistVmFactoryProvider) {
    return new EditWaitlistEntryActivity_MembersInjector(waitlistVmFactoryProvider);
  }

  @Override
  public void injectMembers(EditWaitlistEntryActivity instance) {
    injectWaitlistVmFactory(instance, waitlistVmFactoryProvider.get());
  }

  public static void injectWaitlistVmFactory(EditWaitlistEntryActivity instance,
      WaitlistEntryViewModel.Factory waitlistVmFactory) {
    instance.waitlistVmFactory = waitlistVmFactory;
  }
}

/*
 * Sets the single view-model factory field of an UploadAvatarActivity. injectMembers takes one
 * value from the stored provider and passes it to the static setter, which assigns the activity's
 * field. Calling the setter directly sets the field without going through a provider.
 */
package com.zenletor.sync.passport.mypreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAvatarActivity_MembersInjector implements MembersInjector<UploadAvatarActivity> {
  private final Provider<UploadAvatarViewModel.Factory> uploadAvatarVmFactoryProvider;

  public UploadAvatarActivity_MembersInjector(
      Provider<UploadAvatarViewModel.Factory> uploadAvatarVmFactoryProvider) {
    this.uploadAvatarVmFactoryProvider = uploadAvatarVmFactoryProvider;
  }

  public static MembersInjector<UploadAvatarActivity> create(
      Provider<UploadAvatarViewModel.Factory> uploadAvatarVmFactoryProvider) {
    return new UploadAvatarActivity_MembersInjector(uploadAvatarVmFactoryProvider);
  }

  @Override
  public void injectMembers(UploadAvatarActivity instance) {
    // The provider is asked on every injection, so each activity gets whatever get returns at that
    // moment.
    injectUploadAvatarVmFactory(instance, uploadAvatarVmFactoryProvider.get());
  }

  public static void injectUploadAvatarVmFactory(UploadAvatarActivity instance,
      UploadAvatarViewModel.Factory uploadAvatarVmFactory) {
    // Plain field assignment with no check: the field must not be private, and any earlier value
    // is overwritten.
    instance.uploadAvatarVmFactory = uploadAvatarVmFactory;
  }
}

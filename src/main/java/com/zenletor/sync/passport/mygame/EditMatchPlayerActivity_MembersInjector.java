/*
 * Sets the editPlayerVmFactory field on an EditMatchPlayerActivity. injectMembers fetches a
 * factory from the provider and passes it to the static setter, which callers may also use
 * directly with their own value.
 */
package com.zenletor.sync.passport.mygame;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMatchPlayerActivity_MembersInjector implements MembersInjector<EditMatchPlayerActivity> {
  private final Provider<EditPlayerViewModel.Factory> editPlayerVmFactoryProvider;

  public EditMatchPlayerActivity_MembersInjector(
      Provider<EditPlayerViewModel.Factory> editPlayerVmFactoryProvider) {
    this.editPlayerVmFactoryProvider = editPlayerVmFactoryProvider;
  }

  public static MembersInjector<EditMatchPlayerActivity> create(
      Provider<EditPlayerViewModel.Factory> editPlayerVmFactoryProvider) {
    return new EditMatchPlayerActivity_MembersInjector(editPlayerVmFactoryProvider);
  }

  @Override
  public void injectMembers(EditMatchPlayerActivity instance) {
    injectEditPlayerVmFactory(instance, editPlayerVmFactoryProvider.get());
  }

  public static void injectEditPlayerVmFactory(EditMatchPlayerActivity instance,
      EditPlayerViewModel.Factory editPlayerVmFactory) {
    // This is a plain field write, so the field must not be private. It is replaced on every call,
    // and a null argument is stored as is.
    instance.editPlayerVmFactory = editPlayerVmFactory;
  }
}

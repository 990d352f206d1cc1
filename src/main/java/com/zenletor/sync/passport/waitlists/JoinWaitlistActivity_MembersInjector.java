/*
 * Supplies a JoinWaitlistActivity with its JoinWaitlistViewModel.Factory. injectMembers fetches
 * one factory from joinWaitlistVmFactoryProvider and passes it to injectJoinWaitlistVmFactory, a
 * direct field assignment. The field must stay visible within this package, and calling the static
 * setter alone replaces whatever factory it held.
 */
package com.zenletor.sync.passport.waitlists;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinWaitlistActivity_MembersInjector implements MembersInjector<JoinWaitlistActivity> {
  private final Provider<JoinWaitlistViewModel.Factory> joinWaitlistVmFactoryProvider;

  public JoinWaitlistActivity_MembersInjector(
      Provider<JoinWaitlistViewModel.Factory> joinWaitlistVmFactoryProvider) {
    this.joinWaitlistVmFactoryProvider = joinWaitlistVmFactoryProvider;
  }

  public static MembersInjector<JoinWaitlistActivity> create(
      Provider<JoinWaitlistViewModel.Factory> joinWaitlistVmFactoryProvider) {
    return new JoinWaitlistActivity_MembersInjector(joinWaitlistVmFactoryProvider);
  }

  @Override
  public void injectMembers(JoinWaitlistActivity instance) {
    injectJoinWaitlistVmFactory(instance, joinWaitlistVmFactoryProvider.get());
  }

  public static void injectJoinWaitlistVmFactory(JoinWaitlistActivity instance,
      JoinWaitlistViewModel.Factory joinWaitlistVmFactory) {
    instance.joinWaitlistVmFactory = joinWaitlistVmFactory;
  }
}

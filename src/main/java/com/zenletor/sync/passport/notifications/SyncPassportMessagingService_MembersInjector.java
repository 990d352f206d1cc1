/*
 * Fills the userRepository and generalNotifier fields of a SyncPassportMessagingService that
 * already exists. injectMembers reads one value from each provider and writes it through the
 * static inject methods. Those methods assign the fields directly, so both fields must stay
 * visible within this package. Either static setter can also be called alone to set just its own
 * field.
 */
package com.zenletor.sync.passport.notifications;

import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncPassportMessagingService_MembersInjector implements MembersInjector<SyncPassportMessagingService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GeneralNotifier> generalNotifierProvider;

  public SyncPassportMessagingService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GeneralNotifier> generalNotifierProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.generalNotifierProvider = generalNotifierProvider;
  }

  public static MembersInjector<SyncPassportMessagingService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GeneralNotifier> generalNotifierProvider) {
    return new SyncPassportMessagingService_MembersInjector(userRepositoryProvider, generalNotifierProvider);
  }

  @Override
  public void injectMembers(SyncPassportMessagingService instance) {
    // The repository is set before the notifier. Each provider is queried once per injectMembers
    // call.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectGeneralNotifier(instance, generalNotifierProvider.get());
  }

  public static void injectUserRepository(SyncPassportMessagingService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectGeneralNotifier(SyncPassportMessagingService instance,
      GeneralNotifier generalNotifier) {
    instance.generalNotifier = generalNotifier;
  }
}

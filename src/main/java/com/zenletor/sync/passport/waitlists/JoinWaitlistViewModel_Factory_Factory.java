/*
 * Builds a JoinWaitlistViewModel.Factory for Dagger from two repositories. create only stores the
 * providers of a WaitlistsRepository and a UserRepository, so no repository is fetched then. get()
 * reads both providers and hands the repositories to newInstance, which calls the Factory's
 * two-argument constructor.
 */
package com.zenletor.sync.passport.waitlists;

import com.zenletor.sync.passport.data.repositories.UserRepository;
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinWaitlistViewModel_Factory_Factory implements Factory<JoinWaitlistViewModel.Factory> {
  private final Provider<WaitlistsRepository> waitlistsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public JoinWaitlistViewModel_Factory_Factory(
      Provider<WaitlistsRepository> waitlistsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.waitlistsRepositoryProvider = waitlistsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public JoinWaitlistViewModel.Factory get() {
    // Each call reads both providers again, waitlists first, and builds a new Factory. Whether the
    // repositories inside are shared across calls depends on how those providers are bound.
    return newInstance(waitlistsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static JoinWaitlistViewModel_Factory_Factory create(
      Provider<WaitlistsRepository> waitlistsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new JoinWaitlistViewModel_Factory_Factory(waitlistsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Takes ready-made repositories rather than providers, so a caller that already holds them can
   * build the Factory without going through get().
   */
  public static JoinWaitlistViewModel.Factory newInstance(WaitlistsRepository waitlistsRepository,
      UserRepository userRepository) {
    return new JoinWaitlistViewModel.Factory(waitlistsRepository, userRepository);
  }
}

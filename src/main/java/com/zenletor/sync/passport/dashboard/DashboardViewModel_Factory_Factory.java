/*
 * Builds DashboardViewModel.Factory objects from five repositories: games, waitlists, specials,
 * coupons and user. get() reads every provider and forwards the results to newInstance, which
 * passes them to the Factory constructor in that same order. create() only stores the providers,
 * so no repository is fetched until get() runs.
 */
package com.zenletor.sync.passport.dashboard;

import com.zenletor.sync.passport.data.repositories.CouponsRepository;
import com.zenletor.sync.passport.data.repositories.GamesRepository;
import com.zenletor.sync.passport.data.repositories.SpecialsRepository;
import com.zenletor.sync.passport.data.repositories.UserRepository;
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory_Factory implements Factory<DashboardViewModel.Factory> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<WaitlistsRepository> waitlistsRepositoryProvider;

  private final Provider<SpecialsRepository> specialsRepositoryProvider;

  private final Provider<CouponsRepository> couponsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Provider order matches the argument order of the DashboardViewModel.Factory constructor;
   * adding or reordering a repository means changing this constructor, create, get and newInstance
   * together.
   */
  public DashboardViewModel_Factory_Factory(Provider<GamesRepository> gamesRepositoryProvider,
      Provider<WaitlistsRepository> waitlistsRepositoryProvider,
      Provider<SpecialsRepository> specialsRepositoryProvider,
      Provider<CouponsRepository> couponsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.waitlistsRepositoryProvider = waitlistsRepositoryProvider;
    this.specialsRepositoryProvider = specialsRepositoryProvider;
    this.couponsRepositoryProvider = couponsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DashboardViewModel.Factory get() {
    // Each call asks every provider again and returns a new Factory, so two calls give two
    // distinct Factory objects even if the repositories themselves are shared.
    return newInstance(gamesRepositoryProvider.get(), waitlistsRepositoryProvider.get(), specialsRepositoryProvider.get(), couponsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static DashboardViewModel_Factory_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<WaitlistsRepository> waitlistsRepositoryProvider,
      Provider<SpecialsRepository> specialsRepositoryProvider,
      Provider<CouponsRepository> couponsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DashboardViewModel_Factory_Factory(gamesRepositoryProvider, waitlistsRepositoryProvider, specialsRepositoryProvider, couponsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Usable without providers when the repositories are already at hand; the arguments pass
   * straight through unchecked.
   */
  public static DashboardViewModel.Factory newInstance(GamesRepository gamesRepository,
      WaitlistsRepository waitlistsRepository, SpecialsRepository specialsRepository,
      CouponsRepository couponsRepository, UserRepository userRepository) {
    return new DashboardViewModel.Factory(gamesRepository, waitlistsRepository, specialsRepository, couponsRepository, userRepository);
  }
}

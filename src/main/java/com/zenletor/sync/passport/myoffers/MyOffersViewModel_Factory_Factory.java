/*
 * Supplies MyOffersViewModel.Factory objects. get fetches a CouponsRepository and a UserRepository
 * from the stored providers and passes them to newInstance, which calls the Factory constructor
 * with coupons first. newInstance is public and static, so a caller with its own repositories can
 * build a Factory without providers.
 */
package com.zenletor.sync.passport.myoffers;

import com.zenletor.sync.passport.data.repositories.CouponsRepository;
import com.zenletor.sync.passport.data.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOffersViewModel_Factory_Factory implements Factory<MyOffersViewModel.Factory> {
  private final Provider<CouponsRepository> couponsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MyOffersViewModel_Factory_Factory(Provider<CouponsRepository> couponsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.couponsRepositoryProvider = couponsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MyOffersViewModel.Factory get() {
    // Both providers are queried on every call and nothing is cached. Each returned Factory gets
    // whatever instances the providers yield at that moment.
    return newInstance(couponsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MyOffersViewModel_Factory_Factory create(
      Provider<CouponsRepository> couponsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyOffersViewModel_Factory_Factory(couponsRepositoryProvider, userRepositoryProvider);
  }

  public static MyOffersViewModel.Factory newInstance(CouponsRepository couponsRepository,
      UserRepository userRepository) {
    return new MyOffersViewModel.Factory(couponsRepository, userRepository);
  }
}

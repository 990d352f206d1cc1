/*
 * Provides the SyncApi by handing a Retrofit instance to SyncApiModule.provideSyncApi. get()
 * resolves the Retrofit from its provider on each call. The static provideSyncApi throws
 * NullPointerException if the module returns null, so a SyncApi obtained here is never null.
 */
package com.zenletor.sync.passport.syncapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SyncApiModule_ProvideSyncApiFactory implements Factory<SyncApi> {
  private final SyncApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SyncApiModule_ProvideSyncApiFactory(SyncApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SyncApi get() {
    return provideSyncApi(module, retrofitProvider.get());
  }

  public static SyncApiModule_ProvideSyncApiFactory create(SyncApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SyncApiModule_ProvideSyncApiFactory(module, retrofitProvider);
  }

  public static SyncApi provideSyncApi(SyncApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncApi(retrofit));
  }
}

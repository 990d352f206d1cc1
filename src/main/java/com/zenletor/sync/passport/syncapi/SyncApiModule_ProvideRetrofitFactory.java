/*
 * Provides the Retrofit instance by passing a base HttpUrl, an OkHttpClient, a Scheduler and a
 * Moshi to SyncApiModule.provideRetrofit. get() resolves the four providers in that order on each
 * call and hands the results to the static provideRetrofit.
 */
package com.zenletor.sync.passport.syncapi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SyncApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final SyncApiModule module;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Moshi> moshiProvider;

  public SyncApiModule_ProvideRetrofitFactory(SyncApiModule module,
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Scheduler> networkSchedulerProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here, so every get() asks the module for a Retrofit. Any reuse comes from
    // how the providers and the module are scoped.
    return provideRetrofit(module, baseUrlProvider.get(), clientProvider.get(), networkSchedulerProvider.get(), moshiProvider.get());
  }

  public static SyncApiModule_ProvideRetrofitFactory create(SyncApiModule module,
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Scheduler> networkSchedulerProvider, Provider<Moshi> moshiProvider) {
    return new SyncApiModule_ProvideRetrofitFactory(module, baseUrlProvider, clientProvider, networkSchedulerProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(SyncApiModule instance, HttpUrl baseUrl,
      OkHttpClient client, Scheduler networkScheduler, Moshi moshi) {
    // A null Retrofit from the module ends in a NullPointerException instead of being passed on to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(baseUrl, client, networkScheduler, moshi));
  }
}

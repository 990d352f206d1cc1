/*
 * Supplies the OkHttp Cache made by NetworkModule.provideCache from the Application. get asks the
 * Application provider and passes the result with the stored module to the static provideCache,
 * which calls the module method and throws NullPointerException if it returns null.
 * NetworkModule_ProvideOkHttpClientFactory takes a Provider of this Cache type.
 */
package com.zenletor.sync.passport.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideCacheFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideCache(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideCacheFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideCacheFactory(module, applicationProvider);
  }

  public static Cache provideCache(NetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache(application));
  }
}

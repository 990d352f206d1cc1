/*
 * Supplies the Picasso Downloader that NetworkModule.providePicassoDownloader builds from an
 * OkHttpClient. get asks the OkHttpClient provider, then passes the client with the stored module
 * to the static providePicassoDownloader, which throws NullPointerException if the module method
 * returns null.
 */
package com.zenletor.sync.passport.network;

import com.squareup.picasso.Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidePicassoDownloaderFactory implements Factory<Downloader> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidePicassoDownloaderFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Downloader get() {
    // NetworkModule_ProvideOkHttpClientFactory in this package is a Factory of this same client
    // type.
    return providePicassoDownloader(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidePicassoDownloaderFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidePicassoDownloaderFactory(module, okHttpClientProvider);
  }

  public static Downloader providePicassoDownloader(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePicassoDownloader(okHttpClient));
  }
}

/*
 * Supplies the Picasso instance from NetworkModule.providePicasso, given a Context and a
 * Downloader. get asks the Context provider and then the Downloader provider, and passes both with
 * the stored module to the static providePicasso, which throws NullPointerException if the module
 * method returns null. The Downloader is the type NetworkModule_ProvidePicassoDownloaderFactory
 * supplies, and that factory in turn needs an OkHttpClient.
 */
package com.zenletor.sync.passport.network;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Downloader> picassoDownloaderProvider;

  public NetworkModule_ProvidePicassoFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<Downloader> picassoDownloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.picassoDownloaderProvider = picassoDownloaderProvider;
  }

  @Override
  public Picasso get() {
    return providePicasso(module, contextProvider.get(), picassoDownloaderProvider.get());
  }

  public static NetworkModule_ProvidePicassoFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<Downloader> picassoDownloaderProvider) {
    return new NetworkModule_ProvidePicassoFactory(module, contextProvider, picassoDownloaderProvider);
  }

  public static Picasso providePicasso(NetworkModule instance, Context context,
      Downloader picassoDownloader) {
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(context, picassoDownloader));
  }
}

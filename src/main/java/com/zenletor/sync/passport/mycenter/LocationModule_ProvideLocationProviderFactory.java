/*
 * Supplies the RxLocation made by LocationModule.provideLocationProvider. get takes a Context from
 * its provider and passes it, with the stored module instance, to the static
 * provideLocationProvider, which calls the module method and checks the result.
 */
package com.zenletor.sync.passport.mycenter;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationProviderFactory implements Factory<RxLocation> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvideLocationProviderFactory(LocationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxLocation get() {
    return provideLocationProvider(module, contextProvider.get());
  }

  public static LocationModule_ProvideLocationProviderFactory create(LocationModule module,
      Provider<Context> contextProvider) {
    return new LocationModule_ProvideLocationProviderFactory(module, contextProvider);
  }

  public static RxLocation provideLocationProvider(LocationModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing RxLocation fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationProvider(context));
  }
}

/*
 * Supplies the Moshi instance by calling SyncApiModule.provideMoshi through the static
 * provideMoshi, which throws NullPointerException if the module returns null. This class caches
 * nothing, so whether the same Moshi is reused depends on the module.
 */
package com.zenletor.sync.passport.syncapi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncApiModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final SyncApiModule module;

  public SyncApiModule_ProvideMoshiFactory(SyncApiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static SyncApiModule_ProvideMoshiFactory create(SyncApiModule module) {
    return new SyncApiModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(SyncApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}

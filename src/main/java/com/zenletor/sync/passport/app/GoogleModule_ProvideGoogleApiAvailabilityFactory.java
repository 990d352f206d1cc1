/*
 * Supplies GoogleApiAvailability to the Dagger graph by delegating to
 * GoogleModule.provideGoogleApiAvailability. get() and the static helper share one path, so
 * callers holding only a module instance get the same null check.
 */
package com.zenletor.sync.passport.app;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleModule_ProvideGoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {
  private final GoogleModule module;

  public GoogleModule_ProvideGoogleApiAvailabilityFactory(GoogleModule module) {
    this.module = module;
  }

  @Override
  public GoogleApiAvailability get() {
    return provideGoogleApiAvailability(module);
  }

  public static GoogleModule_ProvideGoogleApiAvailabilityFactory create(GoogleModule module) {
    return new GoogleModule_ProvideGoogleApiAvailabilityFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a null never reaches
   * injected code.
   */
  public static GoogleApiAvailability provideGoogleApiAvailability(GoogleModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleApiAvailability());
  }
}

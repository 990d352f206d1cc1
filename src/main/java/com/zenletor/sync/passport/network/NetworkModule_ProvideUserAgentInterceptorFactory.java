/*
 * Supplies the UserAgentInterceptor by calling provideUserAgentInterceptor on the stored
 * NetworkModule. Both get() and the static provideUserAgentInterceptor use that call.
 */
package com.zenletor.sync.passport.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideUserAgentInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public UserAgentInterceptor get() {
    return provideUserAgentInterceptor(module);
  }

  public static NetworkModule_ProvideUserAgentInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUserAgentInterceptorFactory(module);
  }

  public static UserAgentInterceptor provideUserAgentInterceptor(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // caller never receives null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgentInterceptor());
  }
}

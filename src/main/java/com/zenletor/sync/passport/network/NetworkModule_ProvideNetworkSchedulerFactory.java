/*
 * Supplies the RxJava Scheduler returned by NetworkModule.provideNetworkScheduler. It needs
 * nothing but the module; every get calls the module method through the static
 * provideNetworkScheduler, which throws NullPointerException on a null result.
 */
package com.zenletor.sync.passport.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetworkModule_ProvideNetworkSchedulerFactory implements Factory<Scheduler> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkSchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideNetworkScheduler(module);
  }

  public static NetworkModule_ProvideNetworkSchedulerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkSchedulerFactory(module);
  }

  public static Scheduler provideNetworkScheduler(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkScheduler());
  }
}

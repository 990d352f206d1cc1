/*
 * Supplies an RxJava Scheduler by calling AndroidModule.provideViewScheduler; get and the static
 * helper both route through the same null-checked call.
 */
package com.zenletor.sync.passport.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AndroidModule_ProvideViewSchedulerFactory implements Factory<Scheduler> {
  private final AndroidModule module;

  public AndroidModule_ProvideViewSchedulerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideViewScheduler(module);
  }

  public static AndroidModule_ProvideViewSchedulerFactory create(AndroidModule module) {
    return new AndroidModule_ProvideViewSchedulerFactory(module);
  }

  public static Scheduler provideViewScheduler(AndroidModule instance) {
    // A null Scheduler from the module raises NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideViewScheduler());
  }
}

/*
 * Declares a Dagger multibound map of injector factories keyed by Worker class, which may stay
 * empty.
 */
package com.zenletor.sync.passport.daggerext

import androidx.work.Worker

import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.Multibinds

@Module
abstract class AndroidWorkerInjectionModule {

    @Multibinds
    abstract fun workerInjectorFactories(): Map<Class<out Worker>, AndroidInjector.Factory<out Worker>>
}

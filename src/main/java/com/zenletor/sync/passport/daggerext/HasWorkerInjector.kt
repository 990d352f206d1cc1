/*
 * Contract for a type that supplies a Dagger injector for workers.
 */
package com.zenletor.sync.passport.daggerext

import androidx.work.Worker

import dagger.android.AndroidInjector

interface HasWorkerInjector {
    fun workerInjector(): AndroidInjector<Worker>
}

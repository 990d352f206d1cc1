/*
 * Injects a WorkManager Worker through the application's Dagger injector; the application context
 * must implement HasAndroidInjector, otherwise a RuntimeException naming both classes is thrown.
 */
package com.zenletor.sync.passport.daggerext

import androidx.work.Worker

import dagger.android.HasAndroidInjector

object AndroidWorkerInjection {

    fun inject(worker: Worker) {
        val application = worker.applicationContext
        if (application is HasAndroidInjector) {
            application.androidInjector().inject(worker)
        } else {
            throw RuntimeException(
                "${application.javaClass.canonicalName} does not implement ${HasAndroidInjector::class.java.canonicalName}"
            )
        }
    }
}

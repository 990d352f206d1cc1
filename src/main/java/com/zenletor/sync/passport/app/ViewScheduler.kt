/*
 * Qualifier that selects the main-looper Scheduler from AndroidModule; runtime retention keeps it
 * visible to reflection.
 */
package com.zenletor.sync.passport.app

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewScheduler

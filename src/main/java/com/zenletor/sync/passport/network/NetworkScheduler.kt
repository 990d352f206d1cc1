/*
 * Dagger qualifier that marks the Scheduler meant for network work.
 */
package com.zenletor.sync.passport.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkScheduler

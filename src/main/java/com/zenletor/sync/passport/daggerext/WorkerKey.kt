/*
 * Dagger map key annotation that keys a multibinding entry on a Worker class, placed on provider
 * functions.
 */
package com.zenletor.sync.passport.daggerext

import androidx.work.Worker

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WorkerKey(val value: KClass<out Worker>)

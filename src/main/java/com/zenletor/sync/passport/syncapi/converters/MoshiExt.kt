package com.zenletor.sync.passport.syncapi.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Configure with Kotlin json adapter and Instant adapter
 */
fun Moshi.Builder.forSyncApi(): Moshi {
    // KotlinJsonAdapterFactory fills absent fields from constructor defaults, e.g.
    // BowlingCenter.distanceMeters stays 50000.0.
    return this.add(KotlinJsonAdapterFactory())
        .add(DateTimeAdapter())
        .build()
}

/**
 * Deserialize T instance, or null for null or blank input
 */
@Suppress("BlockingMethodInNonBlockingContext")
inline fun <reified T> Moshi.fromJson(string: String?): T? {
    // Blank input returns null rather than reaching the adapter with an empty document.
    if (string.isNullOrBlank()) return null
    return adapter(T::class.java).fromJson(string)
}

/**
 * Deserialize List<T> instance or empty list
 */
inline fun <reified T> Moshi.fromJsonList(string: String?): List<T> {
    if (string.isNullOrBlank()) return emptyList()
    // Reified T keeps the element class that erasure would otherwise drop.
    val listTypeT = Types.newParameterizedType(List::class.java, T::class.java)
    val listAdapter: JsonAdapter<List<T>> = adapter(listTypeT)
    // A literal JSON null also yields an empty list, so callers never get null.
    return listAdapter.fromJson(string) ?: emptyList()
}

/**
 * Uses the declared type T's adapter, not the runtime class of value.
 */
inline fun <reified T> Moshi.toJson(value: T?): String? {
    return value?.let { adapter(T::class.java).toJson(it) }
}

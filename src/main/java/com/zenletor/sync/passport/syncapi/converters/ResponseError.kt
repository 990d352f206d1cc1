/*
 * Reads a Retrofit response's error body as text and parses it into R with a newly built sync-API
 * Moshi. It returns null when the body is absent or blank.
 */
package com.zenletor.sync.passport.syncapi.converters

import com.squareup.moshi.Moshi
import retrofit2.Response

/**
 * Deserialize R instance from Retrofit Response error body
 */
inline fun <reified R> Response<*>.syncError(): R? {
    return errorBody()?.let { errorBody ->
        val error = errorBody.string()
        Moshi.Builder().forSyncApi().let { moshi ->
            if (error.isBlank()) null else moshi.adapter(R::class.java).fromJson(error)
        }
    }
}

/*
 * Wraps a Single of Retrofit responses so that a successful response passes through unchanged. An
 * unsuccessful one is logged with its code, message and error body and then swapped for the preset
 * response.
 */
package com.zenletor.sync.passport.debug

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import retrofit2.Response
import timber.log.Timber

class FakeDataTransformer<T>(private val fakeResponse: Response<T>) :
    SingleTransformer<Response<T>, Response<T>> {
    override fun apply(upstream: Single<Response<T>>): SingleSource<Response<T>> {
        // Only responses that actually arrive are handled; an error signalled through onError
        // passes downstream untouched.
        return upstream.map { realResponse ->
            when {
                realResponse.isSuccessful -> realResponse
                else -> {
                    Timber.w(
                        "Request failed. Using fake response. ${realResponse.code()}, " +
                                "${realResponse.message()}, ${realResponse.errorBody()}"
                    )
                    fakeResponse
                }
            }
        }
    }
}

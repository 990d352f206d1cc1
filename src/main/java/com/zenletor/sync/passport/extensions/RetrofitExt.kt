/*
 * Unwraps a Retrofit response body, throwing HttpException for an unsuccessful response; a
 * successful response with a null body throws NullPointerException.
 */
package com.zenletor.sync.passport.extensions

import retrofit2.HttpException
import retrofit2.Response

fun <T : Any> Response<T>.bodyOrError(): T =
    if (isSuccessful) body()!! else throw HttpException(this)

/*
 * OkHttp interceptor that replaces any User-Agent header on every outgoing request with the fixed
 * string it was built with.
 */
package com.zenletor.sync.passport.network

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
                .newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .build()
        return chain.proceed(request)
    }

}

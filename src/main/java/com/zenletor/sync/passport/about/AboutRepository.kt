/*
 * Fetches about-screen data from the sync API for the active session. Each call first resolves the
 * active session from UserRepository and then sends the request with that session's auth token.
 * The response body is unwrapped with bodyOrError. Any failure from the session lookup, the
 * request or the unwrapping is logged with Timber and still passed on to the subscriber.
 */
package com.zenletor.sync.passport.about

import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.bodyOrError
import com.zenletor.sync.passport.syncapi.SyncApi
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AboutRepository
@Inject constructor(
    val userRepository: UserRepository,
    val syncApi: SyncApi
) {

    fun getAboutInfo(): Single<AboutInfo> {
        return userRepository.getActiveSession()
            .flatMap { syncApi.getAboutApp(it.authToken) }
            .map { it.bodyOrError() }
            .doOnError { Timber.e(it) }
    }

    fun getFaq(): Single<List<FaqItem>> {
        return userRepository.getActiveSession()
            .flatMap { syncApi.getFaq(it.authToken) }
            .map { it.bodyOrError() }
            .doOnError { Timber.e(it) }
    }
}

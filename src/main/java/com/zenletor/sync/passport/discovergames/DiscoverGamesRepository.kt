/*
 * Fetches the game descriptions for the current user. It first obtains the active session, then
 * calls the API with that session's auth token, and unwraps the response body through bodyOrError.
 */
package com.zenletor.sync.passport.discovergames

import com.zenletor.sync.passport.data.model.GameDescription
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.bodyOrError
import com.zenletor.sync.passport.syncapi.SyncApi
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiscoverGamesRepository @Inject constructor(
    private val userRepository: UserRepository,
    private val syncApi: SyncApi
) {
    fun fetchGames(): Single<List<GameDescription>> = userRepository
        .getActiveSession()
        .flatMap {
            syncApi.getGameDescriptions(it.authToken)
        }
        .map { it.bodyOrError() }
}

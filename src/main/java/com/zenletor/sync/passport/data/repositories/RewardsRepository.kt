/*
 * Fetches the signed-in user's rewards summary and rewards catalog, and submits referrals. Each
 * call gets a session from UserRepository and sends its auth token to SyncApi. bodyOrError then
 * checks the response, and the body is wrapped in Resource.Success. Failures are logged and turned
 * into Resource.Failure instead of an error signal. The summary uses getCurrentSession, while the
 * catalog and referral calls use getActiveSession.
 */
package com.zenletor.sync.passport.data.repositories

import com.zenletor.sync.passport.data.AppDatabase
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.ReferralEntry
import com.zenletor.sync.passport.data.model.RewardsCatalog
import com.zenletor.sync.passport.data.model.RewardsSummary
import com.zenletor.sync.passport.extensions.bodyOrError
import com.zenletor.sync.passport.syncapi.NetworkAvailability
import com.zenletor.sync.passport.syncapi.SyncApi
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RewardsRepository @Inject constructor(private val userRepository: UserRepository,
                                            private val syncApi: SyncApi,
                                            private val database: AppDatabase,
                                            private val networkAvailability: NetworkAvailability) {
    init {
        // The returned stream is not subscribed here.
        fetchRewardsSummary()
    }

    /**
     * Built from a Single, so the Flowable emits one Resource and then completes.
     */
    fun fetchRewardsSummary(): Flowable<Resource<RewardsSummary>> {
        return userRepository.getCurrentSession()
            .flatMap { syncApi.getRewardsSummary(it.authToken) }
            .map { response -> response.bodyOrError() }
            .map { body -> Resource.Success(body) as Resource<RewardsSummary> }
            .onErrorReturn {
                // Errors from the session lookup, the request or bodyOrError all reach this
                // handler. Subscribers therefore always get a Failure item rather than an onError.
                Timber.e(it)
                return@onErrorReturn Resource.Failure(it)
            }
            .toFlowable()
    }

    /**
     * Same chain as fetchRewardsSummary, but the session comes from getActiveSession.
     */
    fun getRewardsCatalog(): Flowable<Resource<RewardsCatalog>> {
        return userRepository.getActiveSession()
            .flatMap { syncApi.getRewardsCatalog(it.authToken) }
            .map { response -> response.bodyOrError() }
            .map { body -> Resource.Success(body) as Resource<RewardsCatalog> }
            .onErrorReturn {
                Timber.e(it)
                return@onErrorReturn Resource.Failure(it)
            }
            .toFlowable()
    }

    /**
     * The server's response body is only checked by bodyOrError and then dropped. The Success
     * carries the caller's own referralEntries with updated = true.
     */
    fun submitReferrals(referralEntries: List<ReferralEntry>): Single<Resource<List<ReferralEntry>>> {
        return userRepository.getActiveSession()
            .flatMap { syncApi.submitReferrals(it.authToken, referralEntries) }
            .map { response -> response.bodyOrError() }
            .map { Resource.Success(referralEntries, updated = true) as Resource<List<ReferralEntry>> }
            .onErrorReturn {
                Timber.e(it)
                return@onErrorReturn Resource.Failure(it)
            }
    }
}

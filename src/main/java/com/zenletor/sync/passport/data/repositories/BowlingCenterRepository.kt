/*
 * Looks up bowling centers through SyncApi and wraps each outcome in a BowlingCenterResult
 * variant. getBowlingCenters validates the query, picks a postal-code or geocode call by query
 * type, and maps the returned list to Empty or Success. getBowlingCenter and
 * setDefaultBowlingCenter work from UserRepository's session: the first compares a center against
 * the session's default, and the second stores a new default and reports what the session then
 * holds.
 */
package com.zenletor.sync.passport.data.repositories

import com.zenletor.sync.passport.mycenter.BowlingCenterDetails
import com.zenletor.sync.passport.mycenter.BowlingCenterQueryData
import com.zenletor.sync.passport.mycenter.BowlingCenterResult
import com.zenletor.sync.passport.mycenter.GeoSearch
import com.zenletor.sync.passport.mycenter.ZipCodeSearch
import com.zenletor.sync.passport.syncapi.SyncApi
import com.zenletor.sync.passport.syncapi.models.BowlingCenter

import io.reactivex.Single
import io.reactivex.SingleSource

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BowlingCenterRepository @Inject constructor(
    private val syncApi: SyncApi,
    private val userRepository: UserRepository
) {
    fun getBowlingCenters(queryData: BowlingCenterQueryData): Single<BowlingCenterResult> {
        // Starting from Single.just defers processQuery until subscription, so validation and the
        // country lookup run for each subscriber.
        return Single.just(queryData)
            .flatMap { this.processQuery(it) }
    }

    private fun processQuery(queryData: BowlingCenterQueryData): SingleSource<out BowlingCenterResult> {
        return when {
            // Invalid queries never reach the API. They become InvalidQuery, which carries the
            // rejected query back to the caller.
            queryData.isValid() -> filterBy(queryData)
            else -> Single.just(BowlingCenterResult.InvalidQuery(queryData))
        }
    }

    private fun filterBy(queryData: BowlingCenterQueryData): Single<BowlingCenterResult> {
        // The when is used as an expression, so its two branches must cover every
        // BowlingCenterQueryData the compiler allows.
        val apiResponse = when (queryData) {
            is ZipCodeSearch -> {
                // Postal-code searches also send the user's country; geocode searches do not.
                val userCountry = userRepository.getUsersCountry()
                syncApi.getBowlingCentersByPostalCodeAndRegion(queryData.zip, userCountry)
            }
            is GeoSearch -> syncApi.getBowlingCentersByGeocode(queryData.latitude, queryData.longitude)
        }

        return apiResponse
            .map { centers ->
                when {
                    // An empty list from the API maps to Empty rather than to Success with no
                    // centers.
                    centers.isEmpty() -> BowlingCenterResult.Empty
                    else -> BowlingCenterResult.Success(centers)
                }
            }
    }

    fun getBowlingCenter(center: BowlingCenter? = null): Single<BowlingCenterDetails> {
        return userRepository.getActiveSession().map {
            // With no argument the session's default center is used. Matching uses siteIdentifier,
            // so if both centers are null the comparison is null == null and the flag is true.
            val detailCenter = center ?: it.defaultCenter

            BowlingCenterDetails(detailCenter, detailCenter?.siteIdentifier == it.defaultCenter?.siteIdentifier)
        }
    }

    fun setDefaultBowlingCenter(bowlingCenter: BowlingCenter): Single<BowlingCenterResult> {
        return userRepository.setBowlingCenter(bowlingCenter).map {
            // Selected is returned only if the value from setBowlingCenter has a non-null
            // centerCurrent. Otherwise the result is Empty.
            it.centerCurrent?.let {
                BowlingCenterResult.Selected(it)
            } ?: BowlingCenterResult.Empty
        }
    }
}

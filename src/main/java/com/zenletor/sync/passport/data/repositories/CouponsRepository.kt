/*
 * Serves coupons as a Flowable of Resource through RxNetworkBoundResource. Stored rows come from
 * database.coupons.all(). The network call first resolves the active session so it can send its
 * authToken. Fetched lists are handed to database.coupons.updateAll.
 */
package com.zenletor.sync.passport.data.repositories

import com.zenletor.sync.passport.data.AppDatabase
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.syncapi.NetworkAvailability
import com.zenletor.sync.passport.syncapi.RxNetworkBoundResource
import com.zenletor.sync.passport.syncapi.SyncApi

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

import timber.log.Timber

@Singleton
class CouponsRepository @Inject constructor(
    private val syncApi: SyncApi,
    private val userRepository: UserRepository,
    private val networkAvailability: NetworkAvailability,
    private val database: AppDatabase
) {
    fun getCoupons(): Flowable<Resource<List<Coupon>>> {
        return object : RxNetworkBoundResource<List<Coupon>, List<Coupon>>(networkAvailability) {
            override fun saveCallResult(result: List<Coupon>) {
                database.coupons.updateAll(result)
            }

            override fun loadFromDb(): Flowable<List<Coupon>> = database.coupons.all()

            override fun createCall(): Flowable<Response<List<Coupon>>> {
                // The session must resolve before the coupon request, because its authToken is the
                // call's credential. doOnError only logs the error through Timber; the error still
                // propagates downstream.
                return userRepository.getActiveSession().flatMap {
                    syncApi.getCoupons(it.authToken)
                        .doOnError { Timber.e(it) }
                }.toFlowable()
            }
        }.asFlowable()
    }
}

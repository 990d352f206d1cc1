/*
 * Supplies the list of specials for the active user's default center through an
 * RxNetworkBoundResource. The database table is the local copy, and the network call feeds updates
 * back into it through saveCallResult.
 */
package com.zenletor.sync.passport.data.repositories

import com.zenletor.sync.passport.data.AppDatabase
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.syncapi.NetworkAvailability
import com.zenletor.sync.passport.syncapi.RxNetworkBoundResource
import com.zenletor.sync.passport.syncapi.SyncApi
import io.reactivex.Flowable
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SpecialsRepository @Inject constructor(private val userRepository: UserRepository,
                                             private val syncApi: SyncApi,
                                             private val networkAvailability: NetworkAvailability,
                                             private val database: AppDatabase) {
    fun getSpecials(): Flowable<Resource<List<CenterSpecial>>> {
        // The anonymous subclass provides the three hooks: read the database, make the network
        // call, and store the result. asFlowable exposes the combined stream to callers.
        return object : RxNetworkBoundResource<List<CenterSpecial>, List<CenterSpecial>>(
            networkAvailability) {
            override fun loadFromDb(): Flowable<List<CenterSpecial>> {
                return database.centerSpecials.all()
            }

            override fun createCall(): Flowable<Response<List<CenterSpecial>>> {
                // When the session has no defaultCenter, the site identifier passed to
                // getCenterSpecials is null and the request is still sent.
                return userRepository.getActiveSession()
                    .flatMap { active ->
                        syncApi.getCenterSpecials(active.authToken, active.defaultCenter?.siteIdentifier)
                    }
                    .toFlowable()
            }

            override fun saveCallResult(result: List<CenterSpecial>) {
                // The fetched list is written through centerSpecials.updateAll, the same table
                // that loadFromDb reads with all().
                database.centerSpecials.updateAll(result)
            }
        }.asFlowable()
    }
}

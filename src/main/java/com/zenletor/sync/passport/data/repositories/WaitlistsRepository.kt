/*
 * Wraps the signed-in user's waitlist and guest-list operations, combining remote SyncApi requests
 * with a local AppDatabase cache. Most methods build an anonymous RxNetworkBoundResource from
 * three hooks and expose it through asFlowable. In those hooks, createCall gets the active session
 * from UserRepository and uses its auth token for the request, saveCallResult writes the reply
 * into a database table, and loadFromDb supplies cached rows. The two guest-list methods skip the
 * database and map a single response straight into Resource.Success or Resource.Failure. Every
 * remote request waits on getActiveSession emitting a session first.
 */
package com.zenletor.sync.passport.data.repositories

import com.zenletor.sync.passport.data.AppDatabase
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Guest
import com.zenletor.sync.passport.data.model.GuestList
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.extensions.bodyOrError
import com.zenletor.sync.passport.syncapi.NetworkAvailability
import com.zenletor.sync.passport.syncapi.RxNetworkBoundResource
import com.zenletor.sync.passport.syncapi.SyncApi
import com.zenletor.sync.passport.syncapi.converters.forSyncApi
import com.zenletor.sync.passport.syncapi.models.SyncResult
import com.zenletor.sync.passport.waitlists.AvailableWaitlist
import com.zenletor.sync.passport.waitlists.WaitlistJoin
import com.squareup.moshi.Moshi

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.Executors

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

import timber.log.Timber

/**
 * Only one instance is created per injection graph, so every caller shares these collaborators and
 * the same database tables.
 */
@Singleton
class WaitlistsRepository @Inject constructor(
    private val syncApi: SyncApi,
    private val userRepository: UserRepository,
    private val networkAvailability: NetworkAvailability,
    private val database: AppDatabase,
) {

    fun getAvailableWaitlists(): Flowable<Resource<List<AvailableWaitlist>>> {
        return object : RxNetworkBoundResource<List<AvailableWaitlist>, List<AvailableWaitlist>>(networkAvailability) {

            override fun saveCallResult(result: List<AvailableWaitlist>) {
                // The whole fetched list goes through updateAll in one call rather than row by
                // row.
                database.availableWaitlists.updateAll(result)
            }

            override fun loadFromDb(): Flowable<List<AvailableWaitlist>> {
                return database.availableWaitlists.all()
            }

            override fun createCall(): Flowable<Response<List<AvailableWaitlist>>> {
                return userRepository.getActiveSession()
                    .flatMap { session ->
                        syncApi.getAvailableWaitlists(
                            authToken = session.authToken,
                            bowlingCenterId = session.defaultCenter?.siteIdentifier.orEmpty()
                        )
                    }
                    .toFlowable()
            }

        }.asFlowable()
    }

    fun updateWaitlist(waitlistJoin: WaitlistJoin) {
        // The write runs on a new single-thread executor, so this returns before the row is
        // updated and the caller gets no completion or error signal. The executor ends after it.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            database.waitlistJoins.update(waitlistJoin)
        }
        // Calling shutdown does not cancel or block on the write already queued; it lets that task
        // finish and then frees the thread, so repeated calls do not pile up idle threads.
        executor.shutdown()
    }

    fun joinWaitlist(waitlistJoin: WaitlistJoin): Flowable<Resource<WaitlistEntry>> {
        return object : RxNetworkBoundResource<WaitlistEntry, WaitlistEntry>(networkAvailability) {

            override fun saveCallResult(result: WaitlistEntry) {
                // The join request itself is stored next to the entry the server returned, and
                // both writes happen only after a reply arrives.
                database.waitlistJoins.insert(waitlistJoin)
                database.waitlistEntries.insert(result)
            }

            override fun loadFromDb(): Flowable<WaitlistEntry> {
                // The cached entry is looked up by the waitlist identifier from the join, not by
                // an entry identifier, since the entry's own id comes from the server.
                return database.waitlistEntries.findByAvailableWaitlistRx(waitlistJoin.waitListIdentifier)
            }

            override fun createCall(): Flowable<Response<WaitlistEntry>> {
                return userRepository.getActiveSession()
                    .flatMap { session ->
                        syncApi.joinWaitlist(
                            authToken = session.authToken,
                            join = waitlistJoin
                        )
                    }
                    .toFlowable()
            }

        }.asFlowable()
    }

    fun deleteWaitlistEntry(waitlistEntry: WaitlistEntry): Flowable<Resource<WaitlistEntry>> {
        // Cached and network types differ here: the SyncResult reply only triggers removal of the
        // local row and its contents are never read.
        return object : RxNetworkBoundResource<WaitlistEntry, SyncResult>(networkAvailability) {

            override fun saveCallResult(result: SyncResult) {
                // The row removed is the entry passed in, whatever the server's SyncResult says.
                database.waitlistEntries.delete(waitlistEntry)
            }

            override fun loadFromDb(): Flowable<WaitlistEntry> {
                // There is no cached value to show for a deletion, so the database side of the
                // stream emits nothing.
                return Flowable.empty<WaitlistEntry>()
            }

            override fun createCall(): Flowable<Response<SyncResult>> {
                return userRepository.getActiveSession()
                    .flatMap {
                        syncApi
                            .deleteWaitlistEntry(
                                it.authToken,
                                waitlistEntry.waitListEntryIdentifier
                            )
                            .map { response ->
                                // An unsuccessful response is turned into a successful one carrying the parsed error body
                                if (!response.isSuccessful) {
                                    // The error body can be read only once; a missing or blank
                                    // body leaves errorMessage null instead of attempting to parse
                                    // it.
                                    val errorMessage = response.errorBody()?.string()
                                        ?.let { body ->
                                            val moshi = Moshi.Builder().forSyncApi()
                                            body.takeIf(String::isNotBlank)?.let { json ->
                                                moshi.adapter(SyncResult::class.java)
                                                    .fromJson(json)
                                            }
                                        }
                                    // The HTTP error status is dropped at this point. For example,
                                    // an error reply with a blank body becomes a success Response
                                    // whose body is null.
                                    Response.success(errorMessage)
                                } else {
                                    response
                                }
                            }
                    }
                    .toFlowable()
            }

        }.asFlowable()
    }

    fun getWaitlistEntries(): Flowable<Resource<List<WaitlistEntry>>> {
        return object : RxNetworkBoundResource<List<WaitlistEntry>, List<WaitlistEntry>>(networkAvailability) {

            override fun saveCallResult(result: List<WaitlistEntry>) {
                // The fetched list is written with update, unlike the insert used in joinWaitlist.
                database.waitlistEntries.update(result)
            }

            override fun loadFromDb(): Flowable<List<WaitlistEntry>> {
                return database.waitlistEntries.all()
            }

            override fun createCall(): Flowable<Response<List<WaitlistEntry>>> {
                return userRepository.getActiveSession()
                    .flatMap { session ->
                        syncApi.getWaitlistEntries(authToken = session.authToken)
                    }
                    .toFlowable()
            }

        }.asFlowable()
    }

    fun getAvailableWaitlist(waitlistIdentifier: String): Flowable<Resource<AvailableWaitlist>> {
        return object : RxNetworkBoundResource<AvailableWaitlist, AvailableWaitlist>(networkAvailability) {

            /**
             * A single fetched waitlist is inserted rather than updated, unlike
             * getAvailableWaitlists, which uses updateAll for the full list.
             */
            override fun saveCallResult(result: AvailableWaitlist) {
                database.availableWaitlists.insert(
                    result
                )
            }

            override fun loadFromDb(): Flowable<AvailableWaitlist> {
                return database.availableWaitlists.find(
                    waitListIdentifier = waitlistIdentifier
                )
            }

            override fun createCall(): Flowable<Response<AvailableWaitlist>> {
                return userRepository.getActiveSession()
                    .flatMap { session ->
                        syncApi.getAvailableWaitlist(
                            authToken = session.authToken,
                            waitlistIdentifier = waitlistIdentifier
                        )
                    }
                    .toFlowable()
            }

        }.asFlowable()
    }

    fun getWaitlistEntry(waitlistEntryIdentifier: String): Flowable<Resource<WaitlistEntry>> {
        return object : RxNetworkBoundResource<WaitlistEntry, WaitlistEntry>(networkAvailability) {

            override fun saveCallResult(result: WaitlistEntry) {
                database.waitlistEntries.update(
                    result
                )
            }

            override fun loadFromDb(): Flowable<WaitlistEntry> {
                return database.waitlistEntries.all()
                    .map {
                        // The first call throws NoSuchElementException when no cached entry has
                        // this identifier, and the onErrorReturn below catches it.
                        it.first {
                            it.waitListEntryIdentifier == waitlistEntryIdentifier
                        }
                    }
                    .onErrorReturn {
                        // After emitting this placeholder, which holds only the identifier,
                        // onErrorReturn completes the stream, so later database changes are no
                        // longer observed.
                        WaitlistEntry(
                            waitListEntryIdentifier = waitlistEntryIdentifier
                        )
                    }
            }

            override fun createCall(): Flowable<Response<WaitlistEntry>> {
                return userRepository.getActiveSession()
                    .flatMap { session ->
                        syncApi.getWaitlistEntry(
                            authToken = session.authToken,
                            waitListEntryIdentifier = waitlistEntryIdentifier
                        )
                    }
                    .toFlowable()
            }

        }.asFlowable()
    }

    /**
     * Unlike the methods above, this returns one Single and neither reads from nor writes to the
     * database.
     */
    fun getGuestList(guestListIdentifier: String): Single<Resource<GuestList>> {
        return userRepository
            .getActiveSession()
            .flatMap {
                syncApi.getGuestList(it.authToken, guestListIdentifier)
            }
            .map { it.bodyOrError() }
            .doOnError {
                // Failures from the session lookup, the API request or bodyOrError are all logged
                // here before onErrorReturn turns them into a value.
                Timber.e(it)
            }
            .map {
                // The cast widens Success to Resource<GuestList>, so the Failure produced by
                // onErrorReturn fits the same Single type.
                Resource.Success(it) as Resource<GuestList>
            }
            .onErrorReturn {
                Resource.Failure(it)
            }
    }

    fun updateGuestList(guests: List<Guest>): Single<Resource<List<Guest>>> {
        return userRepository
            .getActiveSession()
            .flatMap {
                syncApi.updateGuests(it.authToken, guests)
            }
            .map { it.bodyOrError() }
            .doOnError {
                Timber.e(it)
            }
            .map {
                // Success carries the guests that were sent, not the server's body, and is marked
                // updated; the response is used only to let bodyOrError raise an error.
                Resource.Success(guests, updated = true) as Resource<List<Guest>>
            }
            .onErrorReturn {
                Resource.Failure(it)
            }
    }
}

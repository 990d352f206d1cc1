/*
 * Builds a stream of Resource states that either reads only the local store or, when the network
 * was reported available at construction, runs a remote call, saves a successful body and then
 * reads the local store again. Subclasses supply createCall, saveCallResult and loadFromDb, and
 * the stream is assembled once in the constructor and returned by asFlowable. Network work runs on
 * one scheduler, while saving and reading run on another. Failures are mapped to typed exceptions
 * and reach subscribers as a Failure after the initial Loading.
 */
package com.zenletor.sync.passport.syncapi

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.syncapi.converters.forSyncApi
import com.zenletor.sync.passport.syncapi.models.SyncResult
import com.squareup.moshi.Moshi

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

internal abstract class RxNetworkBoundResource<ResultType: Any, RequestType>(
        networkAvailability: NetworkAvailability,
        private val networkScheduler: Scheduler = Schedulers.io(),
        private val databaseScheduler: Scheduler = Schedulers.computation()
) {
    private val result: Flowable<Resource<ResultType>>

    fun asFlowable(): Flowable<Resource<ResultType>> = result

    init {
        // defer postpones loadFromDb until subscription, so each subscriber triggers its own
        // query.
        val dbSource = Flowable.defer { loadFromDb().subscribeOn(databaseScheduler)  }

        val apiSource = Flowable.defer {
            createCall()
                    .subscribeOn(networkScheduler)
                    .observeOn(databaseScheduler)
                    .doOnNext {
                        // A non-2xx response arrives here as a normal item. Its non-blank body is
                        // parsed into a SyncResult and passed to handleSyncError.
                        if (it.isSuccessful) {
                            saveCallResult(processResponse(it))
                        } else {
                            // Peeked, not read, so the error handler below can read the body again
                            val errorBodyString = it.errorBody()?.source()?.peek()?.readUtf8()
                            Timber.e(errorBodyString)
                            val syncErrorMsg = errorBodyString?.let { errorBody ->
                                val moshi = Moshi.Builder().forSyncApi()
                                errorBody.takeIf { body -> body.isNotBlank() }?.let { body ->
                                    moshi.adapter(SyncResult::class.java).fromJson(body)
                                }
                            }
                            handleSyncError(syncErrorMsg, HttpException(it))
                        }
                    }
                    .onErrorReturn { throwable: Throwable ->
                        Timber.e(throwable)
                        // A 401, or a body whose parsed isInvalidToken is true, becomes
                        // UserNotAuthenticatedError, and other HTTP errors are rethrown unchanged.
                        // IOException becomes NetworkUnavailableException, and anything else
                        // becomes UnexpectedNetworkException.
                        if (throwable is HttpException) {
                            if (throwable.code() == 401 || throwable.response()?.errorBody()?.string()?.let { errorBody ->
                                    val moshi = Moshi.Builder().forSyncApi()
                                    errorBody.takeIf { body -> body.isNotBlank() }?.let { body ->
                                        moshi.adapter(SyncResult::class.java).fromJson(body)
                                    }
                                }?.isInvalidToken == true) {
                                throw UserNotAuthenticatedError(throwable)
                            } else {
                                throw throwable
                            }
                        } else if (throwable is IOException) {
                            throw NetworkUnavailableException(
                                    error = throwable
                            )
                        }
                        throw UnexpectedNetworkException(throwable)
                    }
                    .flatMap {
                        loadFromDb()
                    }
        }
        // Availability is checked only here, so a later change in connectivity does not switch the
        // source for this instance.
        result = if (networkAvailability.isNetworkStatusAvailable()) {
            apiSource
                    .map<Resource<ResultType>> { Resource.Success(it) }
                    .onErrorReturn { Resource.Failure(throwable = it) }
                    .startWith(Resource.Loading())
        } else {
            dbSource
                    .map<Resource<ResultType>> { Resource.Success(it) }
                    .onErrorReturn { Resource.Failure(throwable = it) }
                    .startWith(Resource.Loading())
        }
    }

    /**
     * The default rethrows. If an override returns normally, the failed response still passes on
     * to flatMap and the local store is reloaded.
     */
    protected open fun handleSyncError(error: SyncResult?, exception: HttpException) {
        throw exception
    }

    /**
     * Called only for successful responses, where a non-null body is assumed.
     */
    private fun processResponse(response: Response<RequestType>) = response.body()!!

    protected abstract fun saveCallResult(result: RequestType)

    protected abstract fun createCall(): Flowable<Response<RequestType>>

    protected abstract fun loadFromDb(): Flowable<ResultType>
}

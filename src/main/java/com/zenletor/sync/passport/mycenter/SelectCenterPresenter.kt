package com.zenletor.sync.passport.mycenter

import android.Manifest
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.util.Log

import com.zenletor.sync.passport.app.ViewScheduler
import com.zenletor.sync.passport.data.repositories.BowlingCenterRepository
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.patloew.rxlocation.RxLocation
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Reusable

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Interacts with [BowlingCenterRepository] to retrieve a list of bowling centers the user can
 * search from in order to indicate their favorite/their own bowling center. Will communicate
 * changes to the [View] and on selection will attempt to update the value in the [BowlingCenterRepository].
 */
@Reusable
class SelectCenterPresenter @Inject constructor(
    val view: View,
    val context: Context?,
    val userRepository: UserRepository?,
    private val permissions: RxPermissions,
    private val repository: BowlingCenterRepository,
    private val locationProvider: RxLocation,
    @ViewScheduler private val viewScheduler: Scheduler
) {

    /**
     * clear() rather than dispose() keeps the bag reusable, so detach followed by attach can
     * subscribe again.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Holds the running search alone, so a new search drops the one before.
     */
    private val searchBag = CompositeDisposable()

    fun attach() {
        fetchResults()
    }

    fun detach() {
        disposeBag.clear()
        searchBag.clear()
    }

    /**
     * A null query searches near the device location, so attach() always searches near the user.
     */
    fun fetchResults(queryData: BowlingCenterQueryData? = null) {
        view.onState(CenterSelectionState.Loading)
        searchBag.clear()

        searchQuery(queryData)
            .flatMap { repository.getBowlingCenters(it).subscribeOn(Schedulers.io()) }
            .observeOn(viewScheduler)
            .map {
                if (it is BowlingCenterResult.InvalidQuery) CenterSelectionState.InvalidQuery(it.queryData)
                else CenterSelectionState.Success(it)
            }
            .subscribe({
                view.onState(it)
            }, {
                view.onState(CenterSelectionState.Error(it))
            }).disposedBy(searchBag)
    }

    fun search(data: BowlingCenterQueryData) = fetchResults(data)

    private fun searchQuery(
        queryData: BowlingCenterQueryData?,
    ): Single<BowlingCenterQueryData> {
        return if (queryData != null) {
            Single.just(queryData)
        } else {
            geoSearchQuery()
        }
    }

    private fun geoSearchQuery(): Single<BowlingCenterQueryData> {
        // One update at most, and the 5 000 ms wait matches the 5 second timeout applied to the
        // updates below.
        val request = LocationRequest.create()
            .setMaxWaitTime(5_000)
            .setNumUpdates(1)

        // Denied emissions are dropped, so a denial leaves the stream empty; firstOrError then
        // fails and the last-known-location fallback is tried.
        return checkPermissions()
            .skipWhile { hasPermission -> !hasPermission }
            .flatMap {
                // Check if location services are enabled.
                val locationSettingsRequest = LocationSettingsRequest.Builder()
                    .setAlwaysShow(true)
                    .addLocationRequest(request)
                    .build()
                locationProvider.settings().checkAndHandleResolution(locationSettingsRequest).toObservable()
            }
            .flatMap {
                // Listen for location updates. Times out if one can't be retrieved within 5 seconds.
                locationProvider.location().updates(request)
                    .timeout(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
            }
            .firstOrError()
            .onErrorResumeNext {
                // Fallback to the last known location. This might be expired, but not empty. We will fallback
                // to the usual error handling (`onError()` below) if this stream is also empty.
                locationProvider.location().lastLocation().toSingle()
            }
            .doOnError {
                // Only an empty last location maps to LocationUnavailable; the error still
                // propagates, so fetchResults also emits an Error state afterwards.
                if (it is NoSuchElementException) {
                    view.onState(CenterSelectionState.LocationUnavailable)
                }
            }
            .map {
                // Set the users country
                setUsersCountryFrom(it)
                GeoSearch(latitude = it.latitude, longitude = it.longitude)
            }
    }
    /**
     * Best effort: a null context, no address, or an IOException leaves the stored country
     * unchanged.
     */
    private fun setUsersCountryFrom(location: Location) {
        context?.let {
            val geocoder = Geocoder(context)
            try {
                val address =
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        ?.firstOrNull()
                address?.let { userRepository?.setUsersCountry(it.countryCode) }
            } catch (e: IOException) {
                Log.d("Country", "Could not find Country Code")
            }
        }
    }
    private fun checkPermissions(): Observable<Boolean> {
        // The request and its result both run on the view scheduler, so the state callback below
        // reaches the view on that scheduler.
        return permissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribeOn(viewScheduler)
            .observeOn(viewScheduler)
            .doOnNext {
                if (!it) {
                    // Emitted for every denial; the search itself continues through the fallback
                    // path.
                    view.onState(CenterSelectionState.NoLocationServices)
                }
            }
    }

    fun selectBowlingCenter(bowlingCenter: BowlingCenter) {
        // Selecting is shown before the repository call; it is followed by either Selected or
        // Error, never both.
        view.onState(CenterSelectionState.Selecting(bowlingCenter))
        repository.setDefaultBowlingCenter(bowlingCenter)
            .observeOn(viewScheduler)
            .subscribe({
                view.onState(CenterSelectionState.Selected(bowlingCenter))
            }, {
                Timber.e(it, "Error selecting bowling center.")
                view.onState(CenterSelectionState.Error(it))
            })
            .disposedBy(disposeBag)
    }

    /**
     * Receives every state change: loading, results, selection progress and failures.
     */
    interface View {
        fun onState(state: CenterSelectionState)
    }
}

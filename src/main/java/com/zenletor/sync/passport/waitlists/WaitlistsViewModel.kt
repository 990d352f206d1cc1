/*
 * Backs the waitlists screen by loading the available waitlists and the user's entries from the
 * repository into LiveData, and by working out how far the device is from the current bowling
 * center. reload drives both paths. The location path asks for permission, checks the device
 * settings, takes one fix and posts either a distance or null. Subscriptions held in disposeBag
 * end in onCleared, and deleting an entry subscribes to the entries stream again.
 */
package com.zenletor.sync.passport.waitlists

import android.Manifest
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.app.ViewScheduler
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.data.repositories.WaitlistsRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.patloew.rxlocation.RxLocation
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Reusable

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers

import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class WaitlistsViewModel(
    private val waitlistsRepository: WaitlistsRepository,
    val userRepository: UserRepository,
    private val permissions: RxPermissions,
    private val locationProvider: RxLocation,
    @ViewScheduler private val viewScheduler: Scheduler
) : ViewModel() {

    /**
     * Pairs one emission from each repository stream so getEverything can post them together.
     */
    data class Waitlists(
        val available: Resource<List<AvailableWaitlist>>,
        val active: Resource<List<WaitlistEntry>>
    )

    val availableWaitlists = MutableLiveData<Resource<List<AvailableWaitlist>>>()
    val waitlistEntries = MutableLiveData<Resource<List<WaitlistEntry>>>()
    /**
     * Meters from the device to the current center: 0.0 when no center is known, and null when
     * permission is refused or no location can be found.
     */
    val distanceFromBowlingCenter = MutableLiveData<Double?>()

    private val disposeBag = CompositeDisposable()

    /**
     * Set on the first checkPermissions call, so the system dialog is requested only once per view
     * model.
     */
    private var permissionAsked = false

    /**
     * Each call starts a fresh location lookup and a fresh zip subscription alongside any earlier
     * ones.
     */
    fun reload() {
        geoSearchQuery()
        getEverything()
    }

    private fun geoSearchQuery() {
        // check and handle location
        val locationRequest = LocationRequest.create()
            .setMaxWaitTime(5000)
            .setNumUpdates(1)
        // False permission results are dropped, so the settings check and the location lookup run
        // only after a true.
        checkPermissions()
            .skipWhile { permissionAllowed -> !permissionAllowed }
            .flatMap {
                // checkAndHandleResolution lets the user be prompted to turn on the location
                // settings this request needs.
                LocationSettingsRequest.Builder()
                    .setAlwaysShow(true)
                    .addLocationRequest(locationRequest)
                    .build()
                    .let { locationProvider.settings().checkAndHandleResolution(it).toObservable() }
            }
            .flatMap {
                // Waits at most five seconds for the single update requested above. A timeout
                // fails the stream and triggers the last-known-location fallback.
                return@flatMap locationProvider.location()
                    .updates(locationRequest)
                    .timeout(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
            }
            .firstOrError()
            // fall back to the last known location when no fresh update arrives
            .onErrorResumeNext { locationProvider.location().lastLocation().toSingle() }
            .doOnError {
                // lastLocation() is empty when the device has no cached fix, and toSingle turns
                // that into a NoSuchElementException. That case clears the distance.
                if (it is NoSuchElementException) {
                    distanceFromBowlingCenter.postValue(null)
                }
            }
            .subscribe({ location ->
                val distance = getDistanceToCenterFrom(location)
                // postValue lets this run off the main thread.
                distanceFromBowlingCenter.postValue(distance)
            }, { Timber.w(it, "No position for the distance to the center") })
    }

    /**
     * Each false result posts a null distance. The request runs on viewScheduler, and its results
     * are delivered there too. The user is asked once; later reloads (a resume after the
     * permission dialog among them) only check whether the permission is held.
     */
    private fun checkPermissions(): Observable<Boolean> {
        return (if (permissionAsked) Observable.just(permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
            else permissions.request(Manifest.permission.ACCESS_FINE_LOCATION).also { permissionAsked = true })
            .subscribeOn(viewScheduler)
            .observeOn(viewScheduler)
            .doOnNext {
                if (!it) {
                    distanceFromBowlingCenter.postValue(null)
                }
            }
    }

    private fun getDistanceToCenterFrom(location: Location): Double {
        // With no current center, the distance is reported as 0.0 rather than null.
        val center = userRepository.currentCenterLiveData.value ?: return 0.0

        val startPoint = Location("startPoint")
        startPoint.latitude = location.latitude
        startPoint.longitude = location.longitude

        val endPoint = Location("endPoint")
        endPoint.longitude = center.longitude
        endPoint.latitude = center.latitude

        // Location.distanceTo gives meters as a Float, which is widened to Double for the
        // LiveData.
        return startPoint.distanceTo(endPoint).toDouble()
    }

    private fun getEverything() {
        // zip emits only when both streams have a new item and pairs the items by order. If one
        // stream emits twice before the other emits once, its second item waits for the other
        // stream's next item.
        Flowables.zip(
            waitlistsRepository.getAvailableWaitlists(),
            waitlistsRepository.getWaitlistEntries(),
            ::Waitlists
        )
            .subscribe {
                waitlistEntries.postValue(it.active)
                availableWaitlists.postValue(it.available)
            }
            .disposedBy(disposeBag)
    }

    // region: individual waitlist bindings
    private fun observeAvailableWaitlists() =
        waitlistsRepository
            .getAvailableWaitlists()
            .subscribe { availableWaitlists.postValue(it) }
            .disposedBy(disposeBag)

    /**
     * Used after a delete to pull the entries list again. Each call adds one more subscription to
     * disposeBag.
     */
    private fun observeWaitlistEntries() =
        waitlistsRepository
            .getWaitlistEntries()
            .subscribe { waitlistEntries.postValue(it) }
            .disposedBy(disposeBag)
    // endregion

    fun deleteEntry(waitlistEntry: WaitlistEntry) =
        waitlistsRepository
            .deleteWaitlistEntry(waitlistEntry)
            .ignoreElements()
            .subscribe { observeWaitlistEntries() }
            .disposedBy(disposeBag)

    override fun onCleared() {
        // clear disposes every subscription held in the bag.
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
        private val waitlistsRepository: WaitlistsRepository,
        private val userRepository: UserRepository,
        private val permissions: RxPermissions,
        private val locationProvider: RxLocation,
        @ViewScheduler private val viewScheduler: Scheduler
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only WaitlistsViewModel or one of its supertypes is built, and any other class
            // throws.
            if (modelClass.isAssignableFrom(WaitlistsViewModel::class.java)) {
                return WaitlistsViewModel(
                    waitlistsRepository,
                    userRepository,
                    permissions,
                    locationProvider,
                    viewScheduler
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
        }
    }
}

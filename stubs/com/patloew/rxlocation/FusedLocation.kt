// Stand-in for RxLocation's FusedLocation (the served one needs Google Play services): the last
// known location and location updates, from the GPS and network providers of Android's
// LocationManager. Needs a location permission, as the real service does.
package com.patloew.rxlocation

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import io.reactivex.Maybe
import io.reactivex.Observable

@SuppressLint("MissingPermission")
class FusedLocation internal constructor(private val locationManager: LocationManager) {

    /** The newest last known location of any provider, or empty when none has one. */
    fun lastLocation(): Maybe<Location> = Maybe.defer {
        val newest = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        if (newest == null) Maybe.empty() else Maybe.just(newest)
    }

    /**
     * Locations from the enabled GPS and network providers, at the request's interval and smallest
     * displacement, ending after its number of updates.
     */
    fun updates(request: LocationRequest): Observable<Location> = Observable.create<Location> { emitter ->
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                emitter.onNext(location)
            }

            @Deprecated("Deprecated in Android")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }

            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
            }
        }
        emitter.setCancellable { locationManager.removeUpdates(listener) }
        enabledProviders().forEach {
            locationManager.requestLocationUpdates(it, request.interval, request.smallestDisplacement, listener, Looper.getMainLooper())
        }
    }.take(request.numUpdates.toLong())

    private fun enabledProviders(): List<String> {
        val enabled = locationManager.getProviders(true)
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter { it in enabled }
    }
}

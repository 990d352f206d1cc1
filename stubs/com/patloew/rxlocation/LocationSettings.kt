// Stand-in for RxLocation's LocationSettings (the served one needs Google Play services): reports
// whether location is turned on in Android's settings. No resolution dialog can be shown without
// Google Play services, so the answer is only reported.
package com.patloew.rxlocation

import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationSettingsRequest
import io.reactivex.Single

class LocationSettings internal constructor(private val locationManager: LocationManager) {

    /** Emits whether location is enabled on the device. */
    @Suppress("UNUSED_PARAMETER")
    fun checkAndHandleResolution(request: LocationSettingsRequest): Single<Boolean> =
        Single.fromCallable { LocationManagerCompat.isLocationEnabled(locationManager) }
}

// Stand-in for RxLocation (the served one needs Google Play services' location service, which
// Robolectric doesn't have): location() and settings() over Android's own LocationManager, taking
// the play-services-location request classes the callers build.
package com.patloew.rxlocation

import android.content.Context
import android.location.LocationManager

class RxLocation(context: Context) {

    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val location = FusedLocation(locationManager)
    private val settings = LocationSettings(locationManager)

    fun location(): FusedLocation = location

    fun settings(): LocationSettings = settings
}

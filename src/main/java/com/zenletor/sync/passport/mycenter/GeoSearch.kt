/*
 * Query data for a search by latitude and longitude.
 */
package com.zenletor.sync.passport.mycenter

data class GeoSearch(val latitude: Double, val longitude: Double) : BowlingCenterQueryData()

/*
 * Reports whether the device has a connected active network, asking the injected
 * ConnectivityManager on every call.
 */
package com.zenletor.sync.passport.syncapi

import android.net.ConnectivityManager
import dagger.Reusable
import javax.inject.Inject

@Reusable
class NetworkAvailability @Inject constructor(
  private val connectivityManager: ConnectivityManager
) {

  /**
   * Check to see if network connectivity is available
   */
  fun isNetworkStatusAvailable(): Boolean {
    val activeNetwork = connectivityManager.activeNetworkInfo
    // A missing active network counts as unavailable.
    return (activeNetwork?.isConnected ?: false)
  }
}

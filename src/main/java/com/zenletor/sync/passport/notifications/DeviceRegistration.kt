/*
 * Payload for registering a device's push token, with the device type defaulting to "Android".
 */
package com.zenletor.sync.passport.notifications

data class DeviceRegistration(val deviceToken: String, val deviceType: String = "Android")

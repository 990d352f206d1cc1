/*
 * Network failure variant holding its IOException cause, also exposed as error.
 */
package com.zenletor.sync.passport.syncapi

import java.io.IOException

data class NetworkUnavailableException(val error: IOException): NetworkException(error)

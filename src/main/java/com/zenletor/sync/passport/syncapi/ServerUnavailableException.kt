/*
 * Wraps an HttpException as a NetworkException, exposing it as error.
 */
package com.zenletor.sync.passport.syncapi

import retrofit2.HttpException

data class ServerUnavailableException(val error: HttpException) : NetworkException(error)

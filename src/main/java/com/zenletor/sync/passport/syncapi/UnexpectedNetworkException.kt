package com.zenletor.sync.passport.syncapi

/**
 * Thrown when a request to the Sync API fails and does not produce a response readable by the
 * target API converter — basically any error that isn't a valid response body returned by a
 * SyncApi endpoint
 */
internal data class UnexpectedNetworkException(val error: Throwable) :
    NetworkException(error = error)

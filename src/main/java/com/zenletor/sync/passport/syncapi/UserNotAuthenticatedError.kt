package com.zenletor.sync.passport.syncapi

/**
 * Occurs when there is an attempt to make an authenticated request to the SyncApi and there is
 * no valid user token.
 */
class UserNotAuthenticatedError(throwable: Throwable? = null) : Throwable(throwable)

/*
 * An exception that carries only a message and is used for errors from the sync API.
 */
package com.zenletor.sync.passport.data

class SyncApiException(message: String) : Throwable(message)

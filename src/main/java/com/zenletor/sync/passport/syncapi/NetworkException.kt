/*
 * Sealed base that wraps a cause so network failures are unchecked exceptions.
 */
package com.zenletor.sync.passport.syncapi

sealed class NetworkException(error: Throwable): RuntimeException(error)

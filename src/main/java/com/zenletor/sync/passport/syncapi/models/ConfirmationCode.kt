/*
 * Holds a single email token string as an immutable data value.
 */
package com.zenletor.sync.passport.syncapi.models

data class ConfirmationCode(
    val tokenEmail: String
)

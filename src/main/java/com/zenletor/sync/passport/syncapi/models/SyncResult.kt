/*
 * Carries an error flag with its message text.
 */
package com.zenletor.sync.passport.syncapi.models

data class SyncResult(
    val isError : Boolean = false,
    val message : String = ""
)
{
    /**
     * Makes an exact, case-sensitive comparison with the shared constant.
     */
    val isInvalidToken : Boolean
        get() = message == SYNC_ERROR_INVALID_USER_TOKEN
}

/*
 * Two flags reporting whether an account and an email exist.
 */
package com.zenletor.sync.passport.syncapi.models

data class UserLookup(
    val hasAccount: Boolean,
    val hasEmail: Boolean
)

/*
 * Pairs an email address with a culture code in one data value.
 */
package com.zenletor.sync.passport.syncapi.models

data class NewPasswordRequest(
    val email: String,
    val cultureCode: String
)

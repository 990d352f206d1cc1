/*
 * Wraps one culture code string in a data class with value equality.
 */
package com.zenletor.sync.passport.syncapi.models

data class CultureCodeRequest(
    val cultureCode: String
)

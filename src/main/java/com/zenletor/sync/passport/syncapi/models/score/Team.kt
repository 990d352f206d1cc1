/*
 * Session and site identifiers mapped by Moshi from same-named JSON fields, defaulting to empty
 * strings.
 */
package com.zenletor.sync.passport.syncapi.models.score

import com.squareup.moshi.Json

data class Team(
    @Json(name = "sessionIdentifier")
    val sessionIdentifier: String = "",
    @Json(name = "siteIdentifier")
    val siteIdentifier: String = ""
)

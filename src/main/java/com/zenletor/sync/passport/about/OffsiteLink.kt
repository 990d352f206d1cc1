/*
 * Maps the JSON nameLink and urlLink fields to a link's label and URL.
 */
package com.zenletor.sync.passport.about

import com.squareup.moshi.Json

data class OffsiteLink(
        @Json(name = "nameLink") val label: String,
        @Json(name = "urlLink") val url: String
)

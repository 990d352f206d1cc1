/*
 * Maps a JSON FAQ entry's title and body to question and answer.
 */
package com.zenletor.sync.passport.about

import com.squareup.moshi.Json

data class FaqItem(
        @Json(name = "title") val question: String,
        @Json(name = "body") val answer: String
)

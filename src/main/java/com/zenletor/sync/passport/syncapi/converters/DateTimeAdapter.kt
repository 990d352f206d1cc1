/*
 * Converts Instant to and from JSON strings for Moshi. Output formats the zoned instant with the
 * constructor's formatter, and input parses through toInstant(), so the formatter only changes
 * output.
 */
package com.zenletor.sync.passport.syncapi.converters

import com.zenletor.sync.passport.extensions.toInstant
import com.zenletor.sync.passport.extensions.zoned
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

/**
 * org.threeten.bp.Instant moshi/json adapter
 */
class DateTimeAdapter(private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT) {
    @ToJson
    fun toJson(instant: Instant?): String? {
        // A null instant returns null and never reaches the formatter.
        return instant?.let { formatter.format(it.zoned()) }
    }

    @FromJson
    fun fromJson(json: String): Instant? {
        return json.toInstant()
    }
}

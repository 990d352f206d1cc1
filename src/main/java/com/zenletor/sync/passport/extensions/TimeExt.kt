/*
 * Attaches time zones to threeten Instants and parses ISO-8601 strings into Instants, yielding
 * null instead of throwing on bad input.
 */
package com.zenletor.sync.passport.extensions

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

fun Instant.zoned(zoneId: ZoneId = ZoneId.systemDefault()): ZonedDateTime = atZone(zoneId)

fun Instant.utc(): ZonedDateTime = atZone(ZoneId.of("UTC"))

fun DateTimeFormatter.format(
    instant: Instant,
    zoneId: ZoneId = ZoneId.systemDefault()
): String = format(instant.zoned(zoneId))

/**
 * Falls back to appending "Z", so an offset-less timestamp is read as UTC; null if both attempts
 * fail.
 */
fun String.toInstant(): Instant? = safelyParseDateString(this) ?: safelyParseDateString("${this}Z")

fun safelyParseDateString(string: String): Instant? {
    return try {
        Instant.parse(string)
    } catch (e: DateTimeParseException) {
        null
    }
}

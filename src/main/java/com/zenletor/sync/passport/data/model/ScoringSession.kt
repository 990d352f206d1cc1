/*
 * Mutable scoring-session record whose start and end are ThreeTenBP Instants, null by default, and
 * whose text fields default to empty.
 */
package com.zenletor.sync.passport.data.model

data class ScoringSession(
    var sessionIdentifier: String = "",
    var siteIdentifier: String = "",
    var dateTimeLocalStart: org.threeten.bp.Instant? = null,
    var dateTimeLocalEnd: org.threeten.bp.Instant? = null,
    var sessionStatus: String = "",
    var competitionIdentifier: String = "",
    var laneRange: String = ""
)

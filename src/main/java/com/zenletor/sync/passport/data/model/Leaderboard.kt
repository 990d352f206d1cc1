/*
 * Holds a leaderboard's filter settings, its time window and its list of entries, with a default
 * for every field so an instance can be built without arguments.
 */
package com.zenletor.sync.passport.data.model

import com.zenletor.sync.passport.data.resourceIdentifier
import org.threeten.bp.Instant

const val LEADERBOARD_ALL_SCORES = "All Scores"

data class Leaderboard
    (
    var siteIdentifier: String = resourceIdentifier(),
    var leaderboardType: String = LEADERBOARD_ALL_SCORES,
    var matchType: String = "TenPin",
    var timePeriodType: String = "Weekly",
    var positionsMaxCount: Int  = 0,
    var scoreMinimumValue: Int = 0,
    var dateStart: Instant = Instant.now(),
    var dateEnd: Instant = Instant.now(),

    var scores: List<LeaderboardEntry> = emptyList(),
    var myScore: LeaderboardEntry? = null
)
{
    // Looks only at scores, so a leaderboard with myScore set but no scores still counts as empty.
    fun isEmpty() = scores.isEmpty()
}

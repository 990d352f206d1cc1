/*
 * Holds one person's score on a leaderboard; an entry built without a game date keeps Instant.MIN.
 */
package com.zenletor.sync.passport.data.model

import org.threeten.bp.Instant

data class LeaderboardEntry(
    val personIdentifier: String = "",
    val displayName: String = "",
    val scoreValue: Int = 0,
    val dateGame: Instant = Instant.MIN,
    val urlPhoto: String = ""
)

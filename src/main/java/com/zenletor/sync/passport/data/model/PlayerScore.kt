/*
 * Immutable pairing of a player identifier and name with an integer score.
 */
package com.zenletor.sync.passport.data.model

data class PlayerScore(
    val playerIdentifier: String = "",
    val playerName: String = "",
    val score: Int = 0
)

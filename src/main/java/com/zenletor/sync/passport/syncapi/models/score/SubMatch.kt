/*
 * Player games for one game number; frameCount, computed once at construction, is their highest
 * framesCompleted, or 0 when empty.
 */
package com.zenletor.sync.passport.syncapi.models.score

data class SubMatch(
    val gameNumber: Int = 0,
    val playerGames: List<PlayerGame> = emptyList(),
) {
    val frameCount: Int = playerGames
        .asSequence()
        .maxOfOrNull { it.game.framesCompleted } ?: 0
}

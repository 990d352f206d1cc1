/*
 * Holds a player's summary totals, recent games and last match, and derives per-day averages,
 * strike and spare rates and the last sub-match's player scores from them, recomputing each
 * derived value on every access.
 */
package com.zenletor.sync.passport.syncapi.models.score

import com.zenletor.sync.passport.data.model.PlayerScore
import com.zenletor.sync.passport.extensions.zoned
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

data class ScoreSummary(
    val scratchTotalLast: Int = 0,
    val dateGameLast: Instant? = null,
    val matchTypeLast: String? = null,
    val summaryScoresCount: Int = 0,
    val summaryPinsTotal: Int = 0,
    val summaryAverageScore: Int = 0,
    val summaryHighScore: Int = 0,
    val summaryStrikeChances: Int = 0,
    val summaryStrikeCount: Int = 0,
    val summarySpareChances: Int = 0,
    val summarySpareCount: Int = 0,
    val myLastGames: List<Game> = emptyList(),
    val myLastMatch: Match? = null
) {
    /**
     * Keeps only ten-pin games and groups them by the local date of dateGame after zoned().
     */
    val gamesByDate: Map<LocalDate, List<Game>>
        get() = myLastGames
            .filter { it.isTenPin }
            .groupBy { it.dateGame.zoned().toLocalDate() }
    /**
     * Averages scratchTotal per date, e.g. 150 and 170 give 160.0; toSortedMap reorders the dates
     * ascending, overriding the descending sort.
     */
    val averageScoreByDate: Map<LocalDate, Float>
        get() = gamesByDate
            .map { it.key to it.value.sumOf { game -> game.scratchTotal }.toFloat() / it.value.size }
            .sortedByDescending { it.first }
            .toMap()
            .toSortedMap()
    /**
     * Float division, so zero chances yields NaN or Infinity instead of throwing.
     */
    val sparesPercentage: Float
        get() = summarySpareCount.toFloat() / summarySpareChances.toFloat()
    val strikesPercentage: Float
        get() = summaryStrikeCount.toFloat() / summaryStrikeChances.toFloat()

    val lastGamePlayerScores: List<PlayerScore>
        get() {
            // Maps each player game of the last sub-match; empty when there is no match or no
            // sub-match.
            return lastSubMatch?.playerGames?.map {
                PlayerScore(
                    playerIdentifier = it.game.playerIdentifierBrunswick,
                    playerName = it.game.playerNameDisplay,
                    score = it.game.scratchTotal
                )
            } ?: emptyList()
        }

    val lastSubMatch: SubMatch?
        get() = myLastMatch?.submatches?.lastOrNull()
}

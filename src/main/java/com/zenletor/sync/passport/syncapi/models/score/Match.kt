/*
 * Holds one scoring session's fields along with its teams, players and games, and derives grouped
 * views from them. The scoringSession property builds a new ScoringSession from the seven session
 * fields on each read, and copies them back on write. The playerGames, submatches and submatch
 * members build on each other in that order and are recomputed from the current lists on every
 * access.
 */
package com.zenletor.sync.passport.syncapi.models.score

import com.zenletor.sync.passport.data.model.Player
import com.zenletor.sync.passport.data.model.ScoringSession
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import org.threeten.bp.Instant

data class Match(
    var sessionIdentifier: String = "",
    var siteIdentifier: String = "",
    var dateTimeLocalStart: Instant? = null,
    var sessionStatus: String = "",
    var laneRange: String = "",
    var dateTimeLocalEnd: Instant? = null,
    var competitionIdentifier: String = "",
    var center: BowlingCenter? = null,
    var teams: List<Team> = emptyList(),
    var players: List<Player> = emptyList(),
    var games: List<Game> = emptyList(),
) {

    /**
     * A write replaces only the seven session fields and leaves center, teams, players and games
     * unchanged.
     */
    var scoringSession: ScoringSession
        get() =
            ScoringSession(
                sessionIdentifier = sessionIdentifier,
                siteIdentifier = siteIdentifier,
                dateTimeLocalStart = dateTimeLocalStart,
                dateTimeLocalEnd = dateTimeLocalEnd,
                sessionStatus = sessionStatus,
                competitionIdentifier = competitionIdentifier,
                laneRange = laneRange
            )
        set(value) {
            sessionIdentifier = value.sessionIdentifier
            siteIdentifier = value.siteIdentifier
            dateTimeLocalEnd = value.dateTimeLocalEnd
            sessionStatus = value.sessionStatus
            dateTimeLocalStart = value.dateTimeLocalStart
            competitionIdentifier = value.competitionIdentifier
            laneRange = value.laneRange
        }

    // Pairs each game with the player who bowled it
    val playerGames: List<PlayerGame>
        get() = games.map { game ->
            val player = players.firstOrNull { it.playerIdentifierBrunswick == game.playerIdentifierBrunswick }!!
            // The !! throws if a game's playerIdentifierBrunswick matches no player, and when
            // several players match, the first one wins.
            PlayerGame(player, game)
        }

    // Player games grouped by game number, in ascending order
    val submatches: List<SubMatch>
        get() = playerGames
            .groupBy { it.game.gameNumber }
            .toSortedMap()
            .map { group ->
                val (matchNumber, matchPlayerGames) = group
                // Game numbers must be non-null; for example, games numbered 2, 1, 2 give submatch
                // 1 and then submatch 2, which holds two player games.
                SubMatch(matchNumber!!, matchPlayerGames)
            }

    fun submatch(gameNumber: Int): SubMatch? {
        // Rebuilds every submatch on each call and returns null when no game has this number.
        return submatches.find { it.gameNumber == gameNumber }
    }
}

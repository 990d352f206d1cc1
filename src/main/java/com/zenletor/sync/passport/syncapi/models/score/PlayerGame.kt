/*
 * Pairs one Player with one Game, as produced by Match.playerGames.
 */
package com.zenletor.sync.passport.syncapi.models.score

import com.zenletor.sync.passport.data.model.Player

data class PlayerGame(val player: Player, val game: Game)

/*
 * Renders one player row of a match list for a Groupie adapter. getId is derived from the player's
 * playerIdentifierBrunswick, and bind fills the title, the per-game scores and the total from the
 * games list passed in. MyGameActivity builds one item per player with only that player's games.
 */
package com.zenletor.sync.passport.mygame

import android.widget.TextView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.Player
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * One player of the current game: the name, each game's score in game order, and their sum.
 */
class MatchPlayerItem(val player: Player, private val games: List<Game>) : Item() {

    /**
     * The same identifier always gives the same id, so the adapter keeps a player's row in place
     * when the list is updated.
     */
    override fun getId(): Long {
        return player.playerIdentifierBrunswick.hashCode().toLong()
    }

    override fun getLayout(): Int {
        return R.layout.list_item_my_game_card
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        with(viewHolder.containerView) {
            findViewById<TextView>(R.id.cardTitle).text = player.playerNameDisplay
            findViewById<TextView>(R.id.cardSubtitle).text =
                games.sortedBy { it.gameNumber }.joinToString("  ") { it.scratchTotal.toString() }
            // sumOf over an empty list is 0, so a player with no games shows a total of 0 through
            // the format_large_integer string.
            findViewById<TextView>(R.id.cardStatValue).setText(games.sumOf { it.scratchTotal }, R.string.format_large_integer)
        }
    }
}

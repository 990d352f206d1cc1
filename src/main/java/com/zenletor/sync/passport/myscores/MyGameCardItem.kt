/*
 * Renders one game as a Groupie list card showing its date, center name and scratch total, and
 * gives Groupie a stable id so list diffing can match cards across updates.
 */
package com.zenletor.sync.passport.myscores

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.zoned
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.list_item_my_game_card.view.*

class MyGameCardItem(val game: Game) : Item() {

    override fun getId(): Long {
        // The id hashes the session identifier and game number joined by "::", e.g. "S::3"; two
        // games share an id only if those strings' hashes collide.
        return "${game.sessionIdentifier}::${game.gameNumber}".hashCode().toLong()
    }

    override fun getLayout(): Int {
        return R.layout.list_item_my_game_card
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        with(viewHolder.containerView) {

            cardTitle.setText(game.dateGame.zoned(), R.string.format_time_day_and_date)
            cardSubtitle.text = game.centerName
            cardStatValue.setText(game.scratchTotal, R.string.format_large_integer)
        }
    }
}

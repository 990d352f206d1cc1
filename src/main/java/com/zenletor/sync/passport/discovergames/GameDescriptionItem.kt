/*
 * Binds one game description into the discover carousel page layout: the image is loaded from its
 * URL, and the title, body and notes are set as text. Because the item is a data class, two items
 * holding equal games compare equal.
 */
package com.zenletor.sync.passport.discovergames

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.GameDescription
import com.zenletor.sync.passport.extensions.loadImage
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import kotlinx.android.synthetic.main.list_item_game_discover_details.view.*

data class GameDescriptionItem(val game: GameDescription) : Item() {
    override fun getLayout() = R.layout.list_item_game_discover_details

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val containerView = viewHolder.containerView
        containerView.gameImage.loadImage(game.urlImage)
        containerView.gameTitle.text = game.title
        containerView.gameDescription.text = game.body
        containerView.gameNotes.text = game.notes
    }
}

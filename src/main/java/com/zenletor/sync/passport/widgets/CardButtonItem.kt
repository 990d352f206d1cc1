/*
 * A Groupie list row for a card button that shows an icon, a title and a subtitle, all given as
 * resource ids. When enabled is false, the disclosure indicator is hidden.
 */
package com.zenletor.sync.passport.widgets

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenletor.sync.passport.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import kotlinx.android.synthetic.main.card_button_my_scores_view_game_stats.view.*

class CardButtonItem(
    @DrawableRes private val iconId: Int,
    @StringRes private val titleId: Int,
    @StringRes private val subtitleId: Int,
    val enabled: Boolean = true
) : Item() {

    // The id hashes the two ids joined as text, so titleId 12 with subtitleId 34 gets the same id
    // as 123 with 4.
    override fun getId() = "$titleId$subtitleId".hashCode().toLong()

    override fun bind(
        viewHolder: ViewHolder,
        position: Int
    ) = with(viewHolder.containerView) {
        cardButtonDrawable.setImageResource(iconId)
        cardButtonTitle.setText(titleId)
        cardButtonSubtitle.setText(subtitleId)
        cardButtonDisclosureIndicator.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun getLayout() = R.layout.card_button_my_scores_view_game_stats
}

/*
 * A Groupie item that draws a given list of leaderboard entries inside a list_item_leaderboard
 * card. bind makes the card's entry container hold exactly one row per entry, inflating or
 * removing rows at the end, then fills each row's rank, avatar, date, name and score.
 */
package com.zenletor.sync.passport.myscores

import androidx.core.view.get

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.LeaderboardEntry
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.loadCircularImage
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.zoned
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.list_item_leaderboard.view.*
import kotlinx.android.synthetic.main.list_item_leaderboard_entry.view.*

class LeaderboardCardItem(
    val entries: List<LeaderboardEntry>
) : Item() {

    // Uses containerView so synthetic lookups stay inside this row, and recycled rows keep their
    // children, so the count is fixed on every bind.
    override fun bind(viewHolder: ViewHolder, position: Int) = with(viewHolder.containerView) {
        val leaderboardEntriesLayout = leaderboardEntries

        // Keep exactly one entry view per entry
        while (leaderboardEntriesLayout.childCount < entries.size) {
            leaderboardEntriesLayout.inflate(R.layout.list_item_leaderboard_entry, leaderboardEntriesLayout.childCount)
        }
        while (leaderboardEntriesLayout.childCount > entries.size) {
            leaderboardEntriesLayout.removeViewAt(leaderboardEntriesLayout.childCount - 1)
        }

        entries.forEachIndexed { index, score ->
            leaderboardEntriesLayout[index].let { view ->
                view.cardIndex.setText(index + 1, R.string.format_score)
                view.cardAvatar.loadCircularImage(score.urlPhoto)
                view.cardSubtitle.setText(score.dateGame.zoned(), R.string.format_time_day_and_date)
                view.cardTitle.text = score.displayName
                // The score uses format_large_integer, while the activity formats the same field
                // with format_score.
                view.cardStatValue.setText(score.scoreValue, R.string.format_large_integer)
            }
        }
    }

    // Groupie inflates this layout for the item and also uses it to tell item view types apart.
    override fun getLayout() = R.layout.list_item_leaderboard
}

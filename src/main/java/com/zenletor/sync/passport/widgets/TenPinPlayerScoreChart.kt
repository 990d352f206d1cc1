/*
 * Draws labelled horizontal bars, one per score, each sized as a share of 300 and filled with a
 * gradient. The constructor inflates the layout. setItems then matches the inner list's rows to
 * the items and restyles each row in place, so rows are reused across calls.
 */
package com.zenletor.sync.passport.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.get
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.REMINDER
import com.zenletor.sync.passport.extensions.getColorCompat
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.layoutInflater

class TenPinPlayerScoreChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Five three-stop color resource sets. Rows pick one by index modulo five, so the sixth
         * row reuses the first gradient.
         */
        private val gradients: List<IntArray> = listOf(
            intArrayOf(
                R.color.lightblue, R.color.brightblue, R.color.brightblue
            ),

            intArrayOf(
                R.color.red, R.color.orange, R.color.orange
            ),

            intArrayOf(
                R.color.purple, R.color.flatpurple, R.color.flatpurple
            ),

            intArrayOf(
                R.color.green, R.color.easterGreen, R.color.easterGreen
            ),

            intArrayOf(
                R.color.magenta, R.color.pink, R.color.pink
            )
        )
    }

    data class Item(val label: String, val value: Int)

    /**
     * Lazy so the lookup runs after init has inflated the layout holding this list.
     */
    private val itemListView by lazy { findViewById<LinearLayout>(R.id.playerScoreChartItemList) }

    init {

        layoutInflater.inflate(R.layout.graph_player_scores_tenpin, this, true)
    }

    fun setGameType(matchType: String) {
        REMINDER("Figure out a way to dynamically set up this grid.")
    }

    /**
     * Rows match items by position, so after both loops child i belongs to items[i]. An empty list
     * removes every row.
     */
    fun setItems(items: List<Item>) {
        // Adjust parent view's items
        while (itemListView.childCount < items.size) {
            // Adds one inflated row at a time until there is a row for each item.
            itemListView.inflate(R.layout.graph_item_bar_with_label, itemListView.childCount)
        }
        while (itemListView.childCount > items.size) {
            // Trims surplus rows from the end so the earlier rows keep their views.
            itemListView.removeViewAt(itemListView.childCount - 1)
        }

        items.forEachIndexed { index, item ->

            val labelView = itemListView[index] as ConstraintLayout

            // Set items's text
            labelView.findViewById<TextView>(R.id.horizontalBarItemLabel).text = item.label

            // Set up the background bar
            val valueBar = labelView.findViewById<View>(R.id.horizontalBarItemBar)
            valueBar.setBackgroundResource(R.drawable.horizontal_bar_chart_bar)

            // Set item's color
            (valueBar.background as? GradientDrawable)?.apply {
                // Gives this bar its own drawable state, so setting colors does not recolor other
                // bars drawn from the same resource.
                mutate()
                colors = colorsForItem(index, item)
            }

            // Set item's value as a share of a perfect game (300)
            ConstraintSet().apply {
                clone(labelView)
                // Sets width as a fraction of the row. A value of 150 gives 150 / 300 = 0.5, half
                // the row, and the float literal keeps the division from truncating to 0.
                constrainPercentWidth(
                    R.id.horizontalBarItemBar,
                    (item.value / 300.0f)
                )
                applyTo(labelView)
            }
        }
    }

    /**
     * Resolves the chosen resource IDs to color ints. For example, index 7 picks gradients[2] and
     * yields three color values. The item argument is not read.
     */
    private fun colorsForItem(index: Int, item: Item) =
        gradients[index % gradients.size].map { context.getColorCompat(it) }.toIntArray()
}

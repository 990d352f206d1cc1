/*
 * Draws the marker over the highlighted point of the score chart, showing that point's value as a
 * whole-number score and placing the marker centred above the point.
 */
package com.zenletor.sync.passport.dashboard

import android.content.Context

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.setText
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlinx.android.synthetic.main.marker_score_graph.view.markerValue

class ScoreGraphMarkerView(
        context: Context
) : MarkerView(context, R.layout.marker_score_graph) {

    /**
     * This object is reused on each draw instead of being allocated anew. It gets the base offset
     * moved left by half the marker's width and up by its full height, so with a zero base offset
     * a marker 100 wide and 40 tall lands at (-50, -40).
     */
    private val offset2 = MPPointF()

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        // A y of 87.9 shows as 87 because toInt truncates, and a null entry shows 0.
        markerValue.setText(e?.y?.toInt() ?: 0, R.string.format_score)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = offset
        offset2.x = offset.x - width / 2f
        offset2.y = (offset.y - height)
        return offset2
    }
}

/*
 * Configures an MPAndroidChart LineChart for the score summary. One extension fills the chart with
 * a single smoothed, filled line built from the given entries and highlights the last entry. The
 * other sets up the marker, the offsets, the line shadow and both axes. The marker set by the
 * styling call is what displays the highlighted entry when the chart draws.
 */
package com.zenletor.sync.passport.dashboard

import android.view.View

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.getColorCompat
import com.zenletor.sync.passport.extensions.getDrawableCompat
import com.zenletor.sync.passport.extensions.getFontCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter

fun LineChart.setHomeScoreSummaryData(entries: List<Entry>) {
    // An empty list yields no data set, so the chart gets null data and draws nothing, and the
    // highlight below is skipped as well.
    val dataSet =
        if (entries.isNotEmpty()) {
            LineDataSet(entries, "").apply {
                mode = LineDataSet.Mode.CUBIC_BEZIER
                // A low intensity keeps the Bezier curve close to straight segments between
                // points.
                cubicIntensity = .05f
                // The line width and the dot radius come from the same dimension, so each dot's
                // radius equals the line's thickness.
                lineWidth = context.resources.getDimensionPixelSize(R.dimen.line_graph_thickness).toFloat()
                circleRadius = context.resources.getDimensionPixelSize(R.dimen.line_graph_thickness).toFloat()
                setDrawCircleHole(false)
                setDrawValues(false)
                setDrawFilled(true)
                fillDrawable = context.getDrawableCompat(R.drawable.gradient_lightblue_alpha)
                setCircleColor(context.getColorCompat(R.color.brightblue))
                color = context.getColorCompat(R.color.brightblue)
                setDrawHorizontalHighlightIndicator(false)
                setDrawVerticalHighlightIndicator(true)
                highLightColor = context.getColorCompat(R.color.white)
                axisDependency = YAxis.AxisDependency.LEFT
            }
        } else {
            null
        }
    val lineData = dataSet?.let {
        LineData(it).apply {
            setDrawValues(false)
        }
    }
    // Assigning data replaces any previous set. The last entry's x and y, with data set index 0,
    // then select the only line for highlighting.
    data = lineData
    // Highlight the most recent entry, if there is one
    entries.lastOrNull()?.let { highlightValue(it.x, it.y, 0) }
}

fun LineChart.styleHomeScoreSummary(xAxisValueFormatter: IAxisValueFormatter) {
    // Style Chart
    legend.isEnabled = false
    description.isEnabled = false
    setDrawMarkers(true)
    // The marker is drawn only at a highlighted entry, such as the last one chosen in
    // setHomeScoreSummaryData.
    marker = ScoreGraphMarkerView(context)
    setClipValuesToContent(false)
    extraTopOffset = resources.getDimension(R.dimen.graph_vertical_offset)
    extraLeftOffset = resources.getDimension(R.dimen.graph_horizontal_offset)
    extraRightOffset = resources.getDimension(R.dimen.graph_horizontal_offset)
    // The shadow layer set on the line paint below needs software rendering on many Android
    // versions, so this view uses a software layer.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    renderer.paintRender.setShadowLayer(18f, 0f, 5f, context.getColorCompat(R.color.grey_100_alpha))

    // Style XAxis
    xAxis.apply {
        // Axis labels fall on multiples of the granularity, so a value of 1 makes the formatter
        // receive whole-number x positions rather than fractions between entries.
        granularity = 1f
        setDrawLabels(true)
        valueFormatter = xAxisValueFormatter
        position = XAxis.XAxisPosition.BOTTOM
        setDrawAxisLine(false)
        setDrawGridBackground(true)
        textColor = context.getColorCompat(R.color.white)
        typeface = context.getFontCompat(R.font.montserrat_medium)
    }

    // Style YAxis
    listOf(axisLeft, axisRight).forEach { yAxis ->
        yAxis.apply {
            // Each value is a percentage of the data range, so both axes pad 20 percent above and
            // below the curve and keep it off the chart edges.
            spaceTop = 20f
            spaceBottom = 20f
            setDrawGridLines(false)
            setDrawLabels(false)
        }
    }

    setDrawGridBackground(false)
    setDrawBorders(false)
    setPinchZoom(false)
    setDoubleTapToZoomEnabled(false)
}

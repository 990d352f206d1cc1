// Stand-in for MPAndroidChart's LineChart (library not served here): a view that keeps its data,
// axes, legend, description, marker, offsets and drawing switches as given, without drawing the
// chart. Highlighting a value finds its entry and refreshes the marker with it.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.LineChartRenderer

class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The chart's data; null shows the no-data state and clears the highlight. */
    var data: LineData? = null
        set(value) {
            field = value
            highlighted = null
            invalidate()
        }

    val legend = Legend()
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    val renderer = LineChartRenderer()
    var marker: MarkerView? = null
    var extraTopOffset = 0f
    var extraLeftOffset = 0f
    var extraRightOffset = 0f

    /** The highlighted point, or null. */
    var highlighted: Highlight? = null
        private set

    private var drawMarkers = true
    /** The other drawing switches, by name, as given. */
    private val switches = HashMap<String, Boolean>()

    fun setDrawMarkers(enabled: Boolean) {
        drawMarkers = enabled
    }

    fun setClipValuesToContent(enabled: Boolean) = switches.set("clipValuesToContent", enabled)

    fun setDrawGridBackground(enabled: Boolean) = switches.set("gridBackground", enabled)

    fun setDrawBorders(enabled: Boolean) = switches.set("borders", enabled)

    fun setPinchZoom(enabled: Boolean) = switches.set("pinchZoom", enabled)

    fun setDoubleTapToZoomEnabled(enabled: Boolean) = switches.set("doubleTapToZoom", enabled)

    /**
     * Highlights the entry at x (and y) in the data set at dataSetIndex; with no such entry the
     * highlight is cleared.
     */
    fun highlightValue(x: Float, y: Float, dataSetIndex: Int) {
        val entry = data?.getDataSetByIndex(dataSetIndex)?.getEntryForXValue(x, y)
        val highlight = entry?.let { Highlight(it.x, it.y, dataSetIndex) }
        highlighted = highlight
        if (highlight != null && drawMarkers) marker?.refreshContent(entry, highlight)
        invalidate()
    }
}

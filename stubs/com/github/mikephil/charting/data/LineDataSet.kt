// Stand-in for MPAndroidChart's LineDataSet (library not served here): a line's entries, label and
// look, kept as given (the stand-in LineChart draws nothing).
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.components.YAxis

class LineDataSet(val entries: List<Entry>, val label: String) {

    enum class Mode { LINEAR, CUBIC_BEZIER }

    var mode = Mode.LINEAR
    var cubicIntensity = 0.2f
    var lineWidth = 1f
    var circleRadius = 4f
    var fillDrawable: Drawable? = null
    var color = Color.BLUE
    private var circleColorValue = Color.BLUE
    val circleColor: Int
        get() = circleColorValue
    var highLightColor = Color.BLACK
    var axisDependency = YAxis.AxisDependency.LEFT
    var isDrawCircleHoleEnabled = true
        private set
    var isDrawValuesEnabled = true
        private set
    var isDrawFilledEnabled = false
        private set
    var isHorizontalHighlightIndicatorEnabled = true
        private set
    var isVerticalHighlightIndicatorEnabled = true
        private set

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    fun setCircleColor(color: Int) {
        circleColorValue = color
    }

    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) {
        isHorizontalHighlightIndicatorEnabled = enabled
    }

    fun setDrawVerticalHighlightIndicator(enabled: Boolean) {
        isVerticalHighlightIndicatorEnabled = enabled
    }

    /** The entry at x (and y, when several share that x), or null. */
    fun getEntryForXValue(x: Float, y: Float): Entry? =
        entries.filter { it.x == x }.let { sameX -> sameX.firstOrNull { it.y == y } ?: sameX.firstOrNull() }
}

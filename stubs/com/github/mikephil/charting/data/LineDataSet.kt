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
    private var circleColor = Color.BLUE
    var highLightColor = Color.BLACK
    var axisDependency = YAxis.AxisDependency.LEFT
    /** The drawing switches, by name, as given. */
    private val switches = HashMap<String, Boolean>()

    fun setDrawCircleHole(enabled: Boolean) = switches.set("circleHole", enabled)

    fun setDrawValues(enabled: Boolean) = switches.set("values", enabled)

    fun setDrawFilled(enabled: Boolean) = switches.set("filled", enabled)

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) = switches.set("horizontalHighlightIndicator", enabled)

    fun setDrawVerticalHighlightIndicator(enabled: Boolean) = switches.set("verticalHighlightIndicator", enabled)

    /** The entry at x (and y, when several share that x), or null. */
    fun getEntryForXValue(x: Float, y: Float): Entry? =
        entries.filter { it.x == x }.let { sameX -> sameX.firstOrNull { it.y == y } ?: sameX.firstOrNull() }
}

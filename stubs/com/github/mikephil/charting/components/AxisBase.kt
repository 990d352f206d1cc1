// Stand-in for MPAndroidChart's AxisBase (library not served here): an axis's labels, their
// formatter, text look and step, and whether its line and grid lines are drawn.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.IAxisValueFormatter

abstract class AxisBase : ComponentBase() {
    var granularity = 1f
    var valueFormatter: IAxisValueFormatter? = null
    var textColor = Color.BLACK
    var typeface: Typeface? = null
    /** Whether labels, axis line and grid lines are drawn, by name, as given. */
    private val switches = HashMap<String, Boolean>()

    fun setDrawLabels(enabled: Boolean) = switches.set("labels", enabled)

    fun setDrawAxisLine(enabled: Boolean) = switches.set("axisLine", enabled)

    fun setDrawGridLines(enabled: Boolean) = switches.set("gridLines", enabled)
}

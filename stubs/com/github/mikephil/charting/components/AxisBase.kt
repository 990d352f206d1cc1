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
    var isDrawLabelsEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set
    var isDrawGridLinesEnabled = true
        private set

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }
}

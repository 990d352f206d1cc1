// Stand-in for MPAndroidChart's LineChartRenderer (library not served here): holds the paint the
// chart's line is drawn with.
package com.github.mikephil.charting.renderer

import android.graphics.Paint

class LineChartRenderer {
    val paintRender = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
}

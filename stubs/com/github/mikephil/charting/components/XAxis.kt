// Stand-in for MPAndroidChart's XAxis (library not served here).
package com.github.mikephil.charting.components

class XAxis : AxisBase() {

    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

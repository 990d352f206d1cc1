// Stand-in for MPAndroidChart's YAxis (library not served here): with the space kept above and below
// the values, in percent of their range.
package com.github.mikephil.charting.components

class YAxis(val axisDependency: AxisDependency) : AxisBase() {

    enum class AxisDependency { LEFT, RIGHT }

    var spaceTop = 10f
    var spaceBottom = 10f
}

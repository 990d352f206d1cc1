// Stand-in for MPAndroidChart's LineData (library not served here): the data sets of a line chart.
package com.github.mikephil.charting.data

class LineData(vararg dataSets: LineDataSet) {

    val dataSets: List<LineDataSet> = dataSets.toList()

    fun setDrawValues(enabled: Boolean) {
        dataSets.forEach { it.setDrawValues(enabled) }
    }

    fun getDataSetByIndex(index: Int): LineDataSet? = dataSets.getOrNull(index)
}

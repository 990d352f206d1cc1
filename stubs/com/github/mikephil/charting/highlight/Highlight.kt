// Stand-in for MPAndroidChart's Highlight (library not served here): the highlighted point of a
// chart and the data set it is in.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)

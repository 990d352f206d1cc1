// Stand-in for MPAndroidChart's Entry (library not served here): one chart point, x and y, with
// optional data riding along.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float, var data: Any? = null)

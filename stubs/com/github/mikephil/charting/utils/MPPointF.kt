// Stand-in for MPAndroidChart's MPPointF (library not served here): a mutable float point.
package com.github.mikephil.charting.utils

class MPPointF @JvmOverloads constructor(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)

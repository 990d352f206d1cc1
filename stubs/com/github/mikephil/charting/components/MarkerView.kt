// Stand-in for MPAndroidChart's MarkerView (library not served here): the view shown at the
// highlighted point, inflated from a layout; subclasses fill it in refreshContent.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context, @LayoutRes layoutResource: Int) : RelativeLayout(context) {

    /** Where the marker's top-left corner sits relative to the point; (0, 0) by default. */
    var offset = MPPointF()

    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
    }

    /** Shows the entry; subclasses set their views from it. */
    open fun refreshContent(e: Entry?, highlight: Highlight?) {
    }

    open fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF = offset
}

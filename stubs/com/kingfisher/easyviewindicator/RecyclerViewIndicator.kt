// Stand-in for the RecyclerView page indicator that the discover-games screen drives (library not
// served here): one dot per item of the attached RecyclerView, the first one fully shown filled.
package com.kingfisher.easyviewindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var itemCount = 0
    private val radius = 4 * resources.displayMetrics.density
    private val currentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val otherPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = invalidate()
        })
        forceUpdateItemCount()
    }

    /** Reads the adapter's item count again, after its items changed. */
    fun forceUpdateItemCount() {
        itemCount = recyclerView?.adapter?.itemCount ?: 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemCount == 0) return
        val current = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
        val gap = 4 * radius
        val firstX = width / 2f - gap * (itemCount - 1) / 2
        for (i in 0 until itemCount) {
            canvas.drawCircle(firstX + gap * i, height / 2f, radius, if (i == current) currentPaint else otherPaint)
        }
    }
}

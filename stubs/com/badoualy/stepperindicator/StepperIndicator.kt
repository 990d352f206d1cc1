// Stand-in for StepperIndicator (library not served here): draws stepCount numbered circles joined
// by a line, the steps before currentStep and the current one filled.
package com.badoualy.stepperindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class StepperIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var stepCount: Int = 2
        set(value) {
            field = value
            invalidate()
        }

    /** The zero-based step shown as current. */
    var currentStep: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 2 * density }
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val todoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 12 * density }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (CIRCLE_DIAMETER_DP * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stepCount <= 0) return
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val radius = min(CIRCLE_DIAMETER_DP * density, (height - paddingTop - paddingBottom).toFloat()) / 2
        val centreY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val gap = if (stepCount > 1) (contentWidth - 2 * radius) / (stepCount - 1) else 0f
        val firstX = paddingLeft + if (stepCount > 1) radius else contentWidth / 2
        if (stepCount > 1) canvas.drawLine(firstX, centreY, firstX + gap * (stepCount - 1), centreY, linePaint)
        for (step in 0 until stepCount) {
            val x = firstX + gap * step
            val done = step <= currentStep
            canvas.drawCircle(x, centreY, radius, if (done) donePaint else todoPaint)
            numberPaint.color = if (done) Color.WHITE else Color.DKGRAY
            canvas.drawText((step + 1).toString(), x, centreY - (numberPaint.descent() + numberPaint.ascent()) / 2, numberPaint)
        }
    }

    private companion object {
        const val CIRCLE_DIAMETER_DP = 24f
    }
}

// Stand-in for CircleProgressView (library not served here): a ring filled to value, the share (0 to 1) that
// ScoreStatsActivity gives, with text (and its typefaces) drawn in the middle.
package at.grabner.circleprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var value: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var text: String? = null
        set(value) {
            field = value
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
        strokeWidth = RING_WIDTH_DP * density
    }
    private val barPaint = Paint(rimPaint).apply { color = Color.DKGRAY; strokeCap = Paint.Cap.ROUND }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.DKGRAY }

    fun setTextTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        invalidate()
    }

    /** The typeface of a separate unit text; none is drawn, as the text given carries its unit. */
    @Suppress("UNUSED_PARAMETER")
    fun setUnitTextTypeface(typeface: Typeface?) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = rimPaint.strokeWidth / 2
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        val ring = RectF(left + inset, top + inset, left + size - inset, top + size - inset)
        canvas.drawArc(ring, 0f, 360f, false, rimPaint)
        // In this stub, value 1 fills the whole ring and larger values are clamped to 1. The
        // library's view instead maps value across its minimum to maximum range, which by default
        // is 0 to 100.
        canvas.drawArc(ring, -90f, 360f * value.coerceIn(0f, 1f), false, barPaint)
        text?.let {
            textPaint.textSize = size / 4
            canvas.drawText(it, ring.centerX(), ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }

    private companion object {
        const val RING_WIDTH_DP = 8f
    }
}

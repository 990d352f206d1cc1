package com.zenletor.sync.passport.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text shadow stays in its own colour when the text is painted with a gradient
 * (setTextGradient): the shadow is drawn under plain text, then the gradient text on top of it.
 */
class GradientShadowTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val shader = paint.shader
        if (shader == null || shadowRadius == 0f) {
            super.onDraw(canvas)
            return
        }
        paint.shader = null
        super.onDraw(canvas)
        // The paint's own shadow layer is changed, not the view's, so no redraw is requested.
        paint.clearShadowLayer()
        paint.shader = shader
        super.onDraw(canvas)
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }
}

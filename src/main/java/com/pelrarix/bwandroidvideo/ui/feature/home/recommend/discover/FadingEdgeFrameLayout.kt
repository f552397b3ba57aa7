/*
 * Fades the children to transparent toward the right edge. updateFadeShader builds a horizontal
 * gradient from transparent to black across the last fadeFraction of the width. dispatchDraw draws
 * the children into an offscreen layer and then erases that strip with the gradient in DST_OUT
 * mode, so alpha falls to zero at the right edge. The shader is rebuilt on each size change and
 * whenever fadeFraction changes.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

class FadingEdgeFrameLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    var fadeFraction: Float = 0.1f
        set(value) {
            // The value is clamped to 0..1; 0 turns the fade off through the check in
            // updateFadeShader.
            val newValue = value.coerceIn(0f, 1f)
            if (field == newValue) return
            field = newValue
            updateFadeShader(width, height)
            invalidate()
        }

    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * A value of -1 means no fade; dispatchDraw then skips the offscreen layer.
     */
    private var fadeStartX: Float = -1f

    private fun updateFadeShader(width: Int, height: Int) {
        val fade = width * fadeFraction
        if (width <= 0 || height <= 0 || fade <= 0f) {
            fadeStartX = -1f
            fadePaint.shader = null
            return
        }

        val fadeEnd = width.toFloat()
        // A width of 400 with a fraction of 0.1 gives a 40 px fade starting at x = 360.
        fadeStartX = fadeEnd - fade
        fadePaint.shader = LinearGradient(
            fadeStartX,
            0f,
            fadeEnd,
            0f,
            Color.TRANSPARENT,
            Color.BLACK,
            Shader.TileMode.CLAMP,
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (fadeStartX < 0f) {
            super.dispatchDraw(canvas)
            return
        }
        // The layer confines DST_OUT to the children's pixels, so whatever lies behind this view
        // is not erased.
        val saveCount = canvas.saveLayer(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            null,
        )
        super.dispatchDraw(canvas)
        canvas.drawRect(fadeStartX, 0f, width.toFloat(), height.toFloat(), fadePaint)
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateFadeShader(w, h)
    }
}

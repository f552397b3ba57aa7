/*
 * Paints a solid colour over the view and punches a circular hole with a feathered edge out of it.
 * The hole grows from the centre as revealProgress goes from 0 to 1. onSizeChanged computes the
 * centre, the full radius and a radial gradient for the clearing paint, and onDraw scales both the
 * circle and the gradient by revealProgress. baseRadius is read only in onSizeChanged, so changing
 * it takes effect at the next size change.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.enter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.hypot

/**
 * 进入一起看动画层：圆形镂空 + 扩大。
 */
class CyvaNoCircleRevealView(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs, 0) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_OUT removes the fill in proportion to the source alpha, so only the gradient's alpha
        // matters here, not its colour.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * While this stays transparent, onDraw draws nothing at all; assigning it does not call
     * invalidate.
     */
    internal var backgroundColor = Color.TRANSPARENT
    internal var baseRadius = 0f
    private var revealRadius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var gradient: RadialGradient? = null

    /**
     * The setter clamps the value, so 1.5 is stored as 1, and it skips the redraw when the clamped
     * value is unchanged.
     */
    var revealProgress = 0f
        set(value) {
            val nextValue = value.coerceIn(0f, 1f)
            if (nextValue == field) return
            field = nextValue
            invalidate()
        }

    private val shaderMatrix = Matrix()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // The radius is half the diagonal plus the feather width, so at progress 1 the whole band
        // lies outside the corners. For example, 1080x1920 gives hypot(540, 960) ≈ 1101.4, and
        // adding baseRadius 40 gives ≈ 1141.4.
        revealRadius = hypot(centerX, centerY) + baseRadius
        gradient = if (revealRadius <= 0f) {
            null
        } else {
            // 最外侧 baseRadius 像素由不透明渐变到透明，形成羽化边缘
            val edgeRatio = if (revealRadius > baseRadius) {
                (revealRadius - baseRadius) / revealRadius
            } else {
                0f
            }
            RadialGradient(
                centerX,
                centerY,
                revealRadius,
                intArrayOf(Color.BLACK, Color.BLACK, Color.TRANSPARENT),
                floatArrayOf(0f, edgeRatio, 1f),
                Shader.TileMode.CLAMP,
            )
        }
        // The gradient's alpha sets how much DST_OUT removes: black clears fully, transparent keeps
        // the fill.
        clearPaint.shader = gradient
    }

    override fun onDraw(canvas: Canvas) {
        if (backgroundColor == Color.TRANSPARENT) return
        val reveal = gradient
        // At progress 0, or on a zero-sized view with no gradient, the plain fill is drawn with no
        // hole.
        if (revealProgress <= 0f || reveal == null) {
            canvas.drawColor(backgroundColor)
            return
        }
        // An offscreen layer makes DST_OUT erase only this view's fill. Without it, the pixels
        // beneath would be erased too.
        val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        fillPaint.color = backgroundColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
        // Scaling the shader about the centre keeps its ramp matched to the shrunken circle. At
        // progress 0.5 the circle radius is ≈ 570.7 and the feather band is 20px wide.
        shaderMatrix.setScale(revealProgress, revealProgress, centerX, centerY)
        reveal.setLocalMatrix(shaderMatrix)
        canvas.drawCircle(centerX, centerY, revealRadius * revealProgress, clearPaint)
        canvas.restoreToCount(saved)
    }
}

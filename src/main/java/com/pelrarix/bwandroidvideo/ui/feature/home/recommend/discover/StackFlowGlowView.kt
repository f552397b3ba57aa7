/*
 * Draws its image at 20% opacity under an elliptical radial mask, so the image fades from the
 * centre outward. onSizeChanged builds the gradient shader for the current size. onDraw composites
 * the image and the mask in an offscreen layer, so the mask affects only this view's pixels.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover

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
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

/**
 * 带径向渐变 Alpha 蒙版的 ImageView。
 * 绘制时应用蒙版，使图片从中心向边缘淡出。
 */

class StackFlowGlowView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_IN keeps the image pixels, scaled by the gradient's alpha.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    // 用于蒙版构建/缩放的可复用 Matrix 实例
    private val shaderMatrix = Matrix()

    override fun onDraw(canvas: Canvas) {
        if (drawable == null || width <= 0) return
        // 设定图片整体透明度为 20%（0-255 整型）
        val alpha = 51f.roundToInt()
        // 51 of 255 is 20%. The layer confines the DST_IN blend to the image instead of whatever
        // lies beneath the view.
        val checkpoint = canvas.saveLayerAlpha(0f, 0f, width.toFloat(), height.toFloat(), alpha)
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        canvas.restoreToCount(checkpoint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        // 构建径向渐变蒙版：中心不透明，至半径 70% 处完全透明
        val gradient = RadialGradient(
            w / 2f,
            h / 2f,
            w / 2f,
            intArrayOf(Color.BLACK, Color.TRANSPARENT),
            floatArrayOf(0f, 0.7f),
            Shader.TileMode.CLAMP
        )

        // 纵向拉伸为椭圆，铺满整个视图
        shaderMatrix.setScale(1f, h / w.toFloat(), w / 2f, h / 2f)
        // The radius is w/2, so the y scale stretches the circle into an ellipse. For example, w
        // 400 and h 200 give 0.5, making the ellipse 200 by 100 and clear beyond 70% of that.
        gradient.setLocalMatrix(shaderMatrix)
        maskPaint.shader = gradient
    }
}

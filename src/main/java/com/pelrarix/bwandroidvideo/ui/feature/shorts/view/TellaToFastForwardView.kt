/*
 * Draws three chevrons from left to right, one opaque and two faint. A repeating 600 ms linear
 * animator moves phase from 0 to 1 and invalidates the view each frame, so each chevron is lit for
 * about 200 ms in turn. updateAnimation runs on attach and on each visibility change, and either
 * starts one animator or cancels it; detaching cancels it too.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Three chevrons lighting up one after another while fast-forward playback is held. They move
 * only while the view is shown and attached.
 */
class TellaToFastForwardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val path = Path()
    private var phase = 0f
    private var animator: ValueAnimator? = null

    override fun onDraw(canvas: Canvas) {
        val step = width / 3f
        // Thirds of the phase pick the lit chevron: a phase of 0.5 gives 1. The cap keeps a phase
        // of exactly 1.0 at chevron 2, not 3, which would match no chevron.
        val lit = (phase * 3).toInt().coerceAtMost(2)
        for (i in 0 until 3) {
            // The lit chevron is drawn opaque, the others faint.
            paint.alpha = if (i == lit) 255 else 90
            path.reset()
            path.moveTo(i * step, 0f)
            // Each chevron is 80% of its step wide. At a width of 90 px, chevron 1 runs from x 30
            // to its tip at x 54.
            path.lineTo(i * step + step * 0.8f, height / 2f)
            path.lineTo(i * step, height.toFloat())
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    private fun updateAnimation() {
        val shown = isAttachedToWindow && isShown
        if (shown && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 600L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { phase = it.animatedValue as Float; invalidate() }
                start()
            }
        } else if (!shown) {
            animator?.cancel()
            animator = null
        }
    }
}

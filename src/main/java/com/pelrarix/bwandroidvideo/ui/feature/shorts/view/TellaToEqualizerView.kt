/*
 * Draws three white bars whose heights follow one sine wave, with each bar offset in phase. A
 * repeating 900 ms linear animator moves phase from 0 to 1 and invalidates the view on every
 * frame. updateAnimation runs on attach and on each visibility change, and either starts one
 * animator or cancels it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * Three bouncing bars marking the episode that is playing. They move only while the view is
 * shown and attached.
 */
class TellaToEqualizerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private var phase = 0f
    private var animator: ValueAnimator? = null

    override fun onDraw(canvas: Canvas) {
        // Three bars and two gaps each take a fifth of the width. At 100 px the bars sit at x 0,
        // 40 and 80, each 20 px wide.
        val barWidth = width / 5f
        for (i in 0 until 3) {
            // Each bar runs a third of a cycle behind the previous one, between 30% and 100% high.
            val level = 0.3f + 0.7f * ((sin((phase + i / 3f) * 2 * PI) + 1) / 2).toFloat()
            val left = i * 2 * barWidth
            // Bars rise from the bottom edge. At phase 0 the first bar's level is 0.65, so on a 40
            // px view it starts at y 14.
            canvas.drawRect(left, height * (1 - level), left + barWidth, height.toFloat(), paint)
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
        // The null check stops repeated attach or visibility callbacks from starting a second
        // animator.
        if (shown && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 900L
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

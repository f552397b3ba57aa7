/*
 * Draws three rounded bars side by side, centered in the view, each in its own color. Outside a
 * refresh, setProgress stores a clamped pull fraction, and onDraw shows each bar at full height
 * once that fraction reaches the bar's threshold. During a refresh, setRefreshing runs a repeating
 * ValueAnimator whose phase makes each bar rise and fall one third of a cycle after its neighbour.
 * onDraw reads progress, refreshing and animationPhase on every frame.
 */
package com.pelrarix.bwandroidvideo.ui.common.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import kotlin.math.PI
import kotlin.math.sin

// 胶囊下拉刷新头：三个胶囊水平居中排列。
// 未刷新时按下拉进度依次显示为全高，刷新中三个胶囊按相位错开循环跳动。
class CapsuleRefreshHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val capsuleWidth = resources.getDimensionPixelSize(R.dimen.refresh_capsule_width)
    private val capsuleMaxHeight = resources.getDimensionPixelSize(R.dimen.refresh_capsule_max_height)
    private val capsuleGap = resources.getDimensionPixelSize(R.dimen.refresh_capsule_gap)
    /**
     * A radius of half the width gives each bar semicircular ends.
     */
    private val cornerRadius = capsuleWidth / 2f

    private val colors = intArrayOf(
        ContextCompat.getColor(context, R.color.refresh_capsule_left),
        ContextCompat.getColor(context, R.color.refresh_capsule_middle),
        ContextCompat.getColor(context, R.color.refresh_capsule_right),
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var progress = 0f
    private var refreshing = false
    private var animator: ValueAnimator? = null
    // 刷新动画的 [0,1) 相位
    internal var animationPhase = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        // 三个胶囊整体水平居中
        val totalWidth = capsuleWidth * 3 + capsuleGap * 2
        var left = (width / 2f) - totalWidth / 2f

        for (i in 0 until 3) {
            val barH: Float = if (refreshing) {
                // Offsets of 0, 1/3 and 2/3 spread the bars over one cycle. At phase 0, localT is
                // 0, 1/3 and 2/3, and sin gives 0, about 0.866 and about 0.866, so bar 0 is
                // skipped and the other two are near full height.
                var localT = (i / 3f + animationPhase) % 1f
                val w = sin(localT * PI).toFloat()
                when {
                    // Height runs from capsuleWidth when w is near 0 up to capsuleMaxHeight at w =
                    // 1, so a drawn bar is never shorter than it is wide. With width 8 and max 32,
                    // w = 0.866 gives 8 + 24*0.866 ≈ 28.8.
                    w > 0f -> capsuleWidth + (capsuleMaxHeight - capsuleWidth) * w
                    else -> 0f
                }
            } else {
                val threshold = PROGRESS_THRESHOLDS[i]
                when {
                    // Bars appear one at a time: progress 0.5 shows bar 0, 0.7 shows bars 0 and 1,
                    // and 0.8 or more shows all three.
                    progress >= threshold -> capsuleMaxHeight.toFloat()
                    else -> 0f
                }
            }
            // A skipped bar still advances left, so the remaining bars keep their slots.
            if (barH <= 0f) {
                left += capsuleWidth + capsuleGap
                continue
            }
            // Bars are centered on half the view's height, not on the padded area.
            val top = centerY - barH / 2f

            paint.color = colors[i]
            canvas.drawRoundRect(left, top, left + capsuleWidth, top + barH, cornerRadius, cornerRadius, paint)

            left += capsuleWidth + capsuleGap
        }
    }

    /** Sets the top padding to [top] px, keeping the other paddings. */
    fun setHeaderPadding(top: Int) {
        setPadding(paddingLeft, top, paddingRight, paddingBottom)
    }

    // 未刷新时的下拉进度(0~1)
    fun setProgress(value: Float) {
        val clamped = value.coerceIn(0f, 1f)
        // Values outside the range are clamped first, so 1.5 after 1.0 counts as no change and
        // skips the redraw.
        if (clamped == progress) return
        progress = clamped
        invalidate()
    }

    /** The same switch as [setRefreshing], in the property form most screens use. */
    var isRefreshing: Boolean
        get() = refreshing
        /**
         * A separate JVM name is needed because this setter would otherwise have the same JVM
         * signature as setRefreshing(Boolean).
         */
        @JvmName("assignRefreshing") set(value) = setRefreshing(value)

    fun setRefreshing(value: Boolean) {
        // A repeated value returns here, so a running animation is not restarted.
        if (refreshing == value) return
        refreshing = value
        if (value) {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                // One phase cycle takes 2 s and repeats until cancelled, and the linear
                // interpolator makes the phase grow evenly.
                duration = 2000L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    animationPhase = it.animatedValue as Float
                    invalidate()
                }
            }
            animator?.start()
        } else {
            animator?.cancel()
            animator = null
            animationPhase = 0f
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the repeating animator so it stops invalidating after detach; the refreshing
        // flag itself is left unchanged.
        animator?.cancel()
        animator = null
        animationPhase = 0f
    }

    companion object {
        // 下拉进度达到各阈值时对应胶囊依次显示
        private val PROGRESS_THRESHOLDS = floatArrayOf(0.4f, 0.6f, 0.8f)
    }
}

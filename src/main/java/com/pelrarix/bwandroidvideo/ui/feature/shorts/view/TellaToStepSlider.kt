package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import kotlin.math.roundToInt

/**
 * A stepped slider: a rounded track, a filled progress portion, a round knob with a shadow, and a
 * small dot at each of the [steps] stops. The value is snapped to the nearest stop, so dragging
 * only ever lands on a discrete step.
 */
@SuppressLint("ClickableViewAccessibility")
class TellaToStepSlider(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val inset = resources.getDimension(R.dimen.step_slider_inset)
    private val thumbRadius = resources.getDimension(R.dimen.step_slider_thumb_size) / 2f
    private val dotRadius = resources.getDimension(R.dimen.step_slider_dot_size) / 2f

    private val trackPaint = createPaint(R.color.step_slider_track)
    private val progressPaint = createPaint(R.color.step_slider_progress)
    private val dotPaint = createPaint(R.color.step_slider_dot)
    private val thumbPaint = createPaint(R.color.step_slider_thumb).apply {
        setShadowLayer(
            resources.getDimension(R.dimen.step_slider_thumb_shadow),
            0f, 0f,
            ContextCompat.getColor(context, R.color.step_slider_thumb_shadow)
        )
    }

    internal var value = 0f

    /** Reachable stops; the value is snapped to the nearest of these. Fewer than 2 behaves continuously. */
    var steps = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Fired for every value change while the thumb is dragged. Separate from [onCommitted],
     * which fires once when the gesture ends.
     */
    var onChanging: ((Float) -> Unit)? = null

    /**
     * Fired with the snapped value when a touch gesture ends (up or cancel). Programmatic value
     * changes don't fire this.
     */
    var onCommitted: ((Float) -> Unit)? = null

    fun getValue(): Float = value

    fun setValue(fraction: Float) {
        val snapped = snap(fraction.coerceIn(0f, 1f))
        // Equal values skip the redraw. Programmatic changes never fire onChanging or onCommitted.
        if (snapped == value) return
        value = snapped
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width <= 0 || height <= 0) return
        val cy = height / 2f
        val start = getUsableStart()
        val end = getUsableEnd()
        val usable = end - start
        val thumbX = start + value * usable
        // Radius of the filled portion, which sits inside the track by [inset].
        val progressRadius = (height - inset * 2f) / 2f

        canvas.drawRoundRect(0f, 0f, width, height, cy, cy, trackPaint)
        // The fill ends progressRadius past the thumb centre, so its rounded end sits under the
        // thumb. At value 0 only the left cap shows.
        canvas.drawRoundRect(
            inset, inset, thumbX + progressRadius, height - inset,
            progressRadius, progressRadius, progressPaint
        )
        if (steps >= 2) {
            for (i in 0 until steps) {
                // Stops are evenly spaced from start to end; with steps = 5 the dots sit at 0,
                // 0.25, 0.5, 0.75 and 1 of the usable span.
                val dotX = start + (i.toFloat() / (steps - 1)) * usable
                canvas.drawCircle(dotX, cy, dotRadius, dotPaint)
            }
        }
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled slider consumes nothing and keeps its value.
        if (!isEnabled) return false
        val start = getUsableStart()
        val end = getUsableEnd()
        val usable = end - start
        // A view no wider than its height has no usable span, so touches map to 0.
        val fraction = if (usable <= 0f) 0f
        else ((event.x - start) / usable).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keep the gesture from being intercepted by an ancestor.
                parent?.requestDisallowInterceptTouchEvent(true)
                updateFraction(fraction)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                updateFraction(fraction)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // The release position is applied first, so the committed value includes the last
                // movement. Cancel also commits.
                updateFraction(fraction)
                // Commit the final, snapped value once per drag so the host can apply it.
                onCommitted?.invoke(value)
                return true
            }
        }
        // Other actions, such as extra pointers, are consumed without changing the value.
        return true
    }

    /** Horizontal span the track, dots, and thumb travel across — inset so they sit inside the rounded ends. */
    private fun getUsableStart(): Float = inset + (height - 2 * inset) / 2f

    /**
     * The span is symmetric. For example, height 40 and inset 4 give start 20; at width 300 the
     * end is 280, giving a 260 px span.
     */
    private fun getUsableEnd(): Float = width - getUsableStart()

    private fun updateFraction(fraction: Float) {
        val snapped = snap(fraction)
        // Movement within one stop changes nothing, so onChanging fires once per step crossed, not
        // per move event.
        if (snapped == value) return
        value = snapped
        invalidate()
        onChanging?.invoke(snapped)
    }

    /** Quantize a raw drag/seek fraction to the nearest reachable stop (or clamp, when continuous). */
    private fun snap(fraction: Float): Float {
        val f = fraction.coerceIn(0f, 1f)
        if (steps < 2) return f
        // For example, steps = 5 and f = 0.6 give 2.4, which rounds to stop 2, so the value
        // becomes 0.5.
        val nearest = (f * (steps - 1)).roundToInt().coerceIn(0, steps - 1)
        return nearest.toFloat() / (steps - 1)
    }

    private fun createPaint(@ColorRes color: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = ContextCompat.getColor(context, color)
    }
}

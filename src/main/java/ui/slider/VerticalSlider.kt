/*
 * Draws and handles touch for a vertical value slider. The track runs from the top of the view
 * down to the height minus both paddings, with an axis label in the band below it. Touch moves on
 * the track map the finger's y position to a value between minValue and maxValue. The value is
 * reported through onValueChanged either on each change or once on release, depending on
 * commitOnUp. Tick marks fade in while dragging through the emphasis animation, and onDraw reads
 * the shared value and emphasis state.
 */
package ui.slider

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import kotlin.math.abs
import kotlin.math.roundToInt

class VerticalSlider(context: Context) : View(context) {

    private val density = resources.displayMetrics.density
    private val topPadding = dp(18)
    private val bottomPadding = dp(6)
    private val trackInset = dp(2)
    private val cornerRadius = dp(10).toFloat()
    private val valueLabelOffset = dp(8)

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.slider_track)
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.facet_text_tertiary)
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.slider_thumb_glow)
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.facet_text_tertiary)
        textAlign = Paint.Align.CENTER
        textSize = 14f * density
        isFakeBoldText = true
    }
    private val valueActiveColor = ContextCompat.getColor(context, R.color.slider_value_active)
    private val valueInactiveColor = ContextCompat.getColor(context, R.color.facet_text_tertiary)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.slider_thumb_outer)
        textAlign = Paint.Align.CENTER
        textSize = 11f * density
    }

    private val trackRect = RectF()
    private val trackPath = Path()

    // 0..1 animated progress for tick visibility
    var emphasis = 0f
    private var animator: ValueAnimator? = null

    // Public state
    var value: Float = 0f
        private set
    var minValue: Float = 0f
    var maxValue: Float = 1f
    var isDiscrete: Boolean = false
    var tickMode: TickMode = TickMode.WHILE_DRAGGING
    var label: String = ""
    var formatter: (Float) -> String = { it.toString() }
    var onValueChanged: ((Float) -> Unit)? = null

    // When true, onValueChanged fires on UP, not during drag; a cancel restores the start value
    var commitOnUp: Boolean = false
    var tickValues: List<Float> = emptyList()

    // Drag state
    private var dragging = false
    private var startedOnTrack = false
    private var startValue = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartY = 0f

    /**
     * Truncates toward zero, so at density 1.5 a value of 3 gives 4 pixels.
     */
    private fun dp(v: Int): Int = (v * density).toInt()

    /**
     * Can be zero or negative on a very short view, and both onDraw and the move handler stop
     * early in that case.
     */
    private val trackHeight get() = (height - topPadding - bottomPadding).toFloat()

    private fun animateEmphasis(expand: Boolean) {
        // With NEVER, emphasis is never animated, so ticks stay at whatever emphasis already
        // holds.
        if (tickMode == TickMode.NEVER) return
        // Cancelling first stops two animators from writing emphasis at once, and the new one
        // starts from the current emphasis, so a reversal in mid-fade continues smoothly.
        animator?.cancel()
        val target = if (expand) 1f else 0f
        animator = ValueAnimator.ofFloat(emphasis, target).apply {
            duration = if (expand) 150L else 300L
            addUpdateListener { a ->
                emphasis = a.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val th = trackHeight
        if (th <= 0f) return

        val cx = w / 2f
        trackRect.set(trackInset.toFloat(), 0f, w - trackInset, th)

        // Rounded track background
        trackPath.reset()
        trackPath.addRoundRect(trackRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)

        // Fill from bottom (min) to value
        val range = maxValue - minValue
        // With minValue 0, maxValue 10 and value 2.5, frac is 0.25, so the fill starts three
        // quarters of the way down the track; a zero or negative range draws no fill.
        val frac = if (range > 0) (value - minValue) / range else 0f
        val fillTop = th * (1f - frac)
        // The clip covers only the fill and the ticks, so they keep the rounded corners; restore
        // comes before the text so the labels are not clipped.
        canvas.save()
        canvas.clipPath(trackPath)
        canvas.drawRect(trackRect.left, fillTop, trackRect.right, th, fillPaint)

        // Tick marks: explicit tick values, or each step when discrete
        if (emphasis > 0f) {
            tickPaint.alpha = (emphasis * 0.6f * 255).roundToInt().coerceIn(0, 255)
            for (tv in (tickValues.ifEmpty {
                if (isDiscrete) {
                    // The range is truncated to an integer step count, so minValue 0 and maxValue
                    // 5 give ticks at 1 through 5, including the top end; with fewer than two
                    // steps no ticks are drawn.
                    val steps = (maxValue - minValue).toInt()
                    if (steps > 1) (1..steps).map { minValue + it } else emptyList()
                } else emptyList()
            })) {
                val ty = th * (1f - (tv - minValue) / range)
                canvas.drawRect(
                    trackRect.left + dp(6),
                    ty - density / 2,
                    trackRect.right - dp(6),
                    ty + density / 2,
                    tickPaint
                )
            }
        }
        canvas.restore()

        // Value text at the top of the track
        val labelY = -valuePaint.ascent() + valueLabelOffset
        // Half the text size plus the label offset approximates how far down the value text
        // reaches, which is the point where the fill starts to cover it.
        val labelFadeThreshold = valuePaint.textSize / 2f + valueLabelOffset
        // Switch color once the fill reaches the value text
        valuePaint.color = if (fillTop <= labelFadeThreshold) valueActiveColor else valueInactiveColor
        canvas.drawText(formatter(value), cx, labelY, valuePaint)

        // Axis label centered below the track
        val dividerY = th + bottomPadding.toFloat()
        // Because ascent is negative, subtracting ascent plus descent centers the text's glyph
        // height within a band of topPadding height that starts at dividerY.
        val labelCenterY = dividerY + (topPadding.toFloat() - labelPaint.ascent() - labelPaint.descent()) / 2f
        canvas.drawText(label, cx, labelCenterY, labelPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                // Only a touch that lands within the track height is claimed; touches on the axis
                // label below it fall through to other views.
                startedOnTrack = event.y <= trackHeight
                dragging = false
                startValue = value
                if (startedOnTrack) {
                    // This keeps a scrolling parent from taking over the gesture while the finger
                    // moves vertically on the track.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                return startedOnTrack
            }

            MotionEvent.ACTION_MOVE -> {
                if (!startedOnTrack) return false

                if (!dragging) {
                    // Movement smaller than the system touch slop is consumed but does not change
                    // the value, so a tap never moves the slider.
                    if (abs(event.y - touchStartY) > touchSlop) {
                        dragging = true
                        animateEmphasis(true)
                    } else {
                        return true
                    }
                }

                val th = trackHeight
                if (th <= 0f) return true

                val y = event.y
                // With a 200 pixel track, y at 50 gives frac 0.75; with range 0 to 10 that is 7.5,
                // which discrete mode rounds up to 8.
                val frac = (1f - y / th).coerceIn(0f, 1f)
                var newValue = (maxValue - minValue) * frac + minValue
                if (isDiscrete) newValue = newValue.roundToInt().toFloat()
                // Discrete rounding goes to whole numbers, not to minValue offsets, so the clamp
                // keeps a rounded value inside the range.
                newValue = newValue.coerceIn(minValue, maxValue)

                // Only a real change redraws and reports, so repeated moves over the same discrete
                // step fire nothing.
                if (newValue != value) {
                    value = newValue
                    invalidate()
                    if (!commitOnUp) onValueChanged?.invoke(value)
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // A tap with no drag neither animates nor reports a value.
                if (dragging) {
                    animateEmphasis(false)
                    if (commitOnUp) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            onValueChanged?.invoke(value)
                        } else {
                            // Cancel restores the value from before the drag without calling
                            // onValueChanged.
                            value = startValue
                            invalidate()
                        }
                    }
                }
                dragging = false
                return startedOnTrack
            }

            else -> return false
        }
    }

    /**
     * Clamps and redraws without invoking onValueChanged or the tick animation.
     */
    fun setValueProgrammatic(newValue: Float) {
        value = newValue.coerceIn(minValue, maxValue)
        invalidate()
    }
}

/*
 * Custom view that draws a trend chart of VideoHeatTrend points. It draws six dashed value
 * gridlines labelled from 0 to maxValue, and x labels thinned so they don't overlap. A smooth
 * monotone curve runs through the points, and a marker and tooltip mark the latest point.
 * rebuildCurve turns points and maxValue into pixel positions and a cubic path, and onSizeChanged
 * reruns it because those positions depend on the view size. When progress is below 1, onDraw
 * draws only that fraction of the curve's length, measured with pathMeasure. In that case the
 * marker fades in over the last 30%, and the animator is cancelled on detach.
 */
package app.detail.binding

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoHeatTrend
import ui.FontWeight
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sqrt

class HeatTrendChartView(context: Context) : View(context) {
    val density = resources.displayMetrics.density
    /**
     * Margins are in dp and reserve room for the tooltip above, the x labels below and the
     * right-aligned y labels on the left.
     */
    val topMargin = 36f * density
    val bottomMargin = 22f * density
    val leftMargin = 46f * density
    val rightMargin = 24f * density
    var animator: ValueAnimator? = null

    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f * density
        pathEffect = android.graphics.DashPathEffect(floatArrayOf(3f * density, 3f * density), 0f)
    }
    val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11f * density
        textAlign = Paint.Align.RIGHT
        typeface = FontWeight.REGULAR.typeface()
    }
    val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11f * density
        textAlign = Paint.Align.CENTER
        typeface = FontWeight.REGULAR.typeface()
    }
    val tooltipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 15f * density
        textAlign = Paint.Align.CENTER
        typeface = FontWeight.SEMIBOLD.typeface()
    }

    /**
     * Inputs are points and maxValue. xPositions and yPositions are pixel coordinates derived from
     * them by rebuildCurve.
     */
    var points: List<VideoHeatTrend.Point> = emptyList()
    var xPositions = FloatArray(0)
    var yPositions = FloatArray(0)
    /**
     * These paths and measures are reused on every draw instead of being allocated per frame.
     */
    val curvePath = Path()
    val gridPath = Path()
    val markerPath = Path()
    val animPath = Path()
    val pathMeasure = PathMeasure()
    val tooltipRect = RectF()
    /**
     * progress is 1 when the full chart is shown; values below 1 clip the curve and fade the
     * marker.
     */
    var progress = 1f
    var maxValue: Double = chartAxisMax(0.0)

    /**
     * rebuildCurve must run after points or maxValue change, because onDraw only reads the cached
     * arrays and paths.
     */
    fun rebuildCurve() {
        curvePath.reset()
        val count = points.size
        val plotWidth = plotRight - plotLeft
        val plotHeight = plotBottom - plotTop
        // Empty arrays make onDraw stop after the gridlines.
        if (count == 0 || plotWidth <= 1f || plotHeight <= 1f) {
            xPositions = FloatArray(0)
            yPositions = FloatArray(0)
            return
        }

        xPositions = FloatArray(count)
        yPositions = FloatArray(count)
        for (i in 0 until count) {
            // A single point is centred. Otherwise points are evenly spaced: for example, with
            // plotLeft 46, a plot width of 200 and 5 points, x is 46, 96, 146, 196 and 246.
            xPositions[i] = if (count == 1) {
                (plotLeft + plotRight) / 2f
            } else {
                plotLeft + plotWidth * i / (count - 1)
            }
            // Values are clamped to 0..maxValue. For example, with maxValue 100, value 25 and a
            // plot height of 200, y is plotBottom minus 50. A maxValue of 0 puts every point on
            // the bottom.
            val ratio = if (maxValue > 0.0) (points[i].value.coerceIn(0.0, maxValue) / maxValue).toFloat() else 0f
            yPositions[i] = plotBottom - plotHeight * ratio
        }
        // One point gets a position for the marker but no curve.
        if (count < 2) return
        val slopes = pchipSlopes(xPositions, yPositions)
        curvePath.moveTo(xPositions[0], yPositions[0])
        for (i in 0 until count - 1) {
            // Hermite tangents become Bézier control points a third of the way along each
            // interval. Their y is clamped so the curve stays inside the plot.
            val dx = (xPositions[i + 1] - xPositions[i]) / 3f
            val cp1y = (yPositions[i] + dx * slopes[i]).coerceIn(plotTop, plotBottom)
            val cp2y = (yPositions[i + 1] - dx * slopes[i + 1]).coerceIn(plotTop, plotBottom)
            curvePath.cubicTo(
                xPositions[i] + dx,
                cp1y,
                xPositions[i + 1] - dx,
                cp2y,
                xPositions[i + 1],
                yPositions[i + 1],
            )
        }
        // pathMeasure is what onDraw uses to cut the partial curve while animating.
        pathMeasure.setPath(curvePath, false)
    }

    /**
     * Plot bounds are recomputed from the current size on every access.
     */
    private val plotLeft: Float get() = leftMargin
    private val plotRight: Float get() = width - rightMargin
    private val plotTop: Float get() = topMargin
    private val plotBottom: Float get() = height - bottomMargin

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildCurve()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val plotWidth = plotRight - plotLeft
        val plotHeight = plotBottom - plotTop
        // A view too small for a plot draws nothing.
        if (plotWidth <= 1f || plotHeight <= 1f) return

        // Colors are read from resources on every draw.
        val textColor = ContextCompat.getColor(context, R.color.textSecondary)
        val tickColor = ContextCompat.getColor(context, R.color.textDisabled)
        val accent = ContextCompat.getColor(context, R.color.orangePrimary)
        gridPaint.color = textColor
        axisPaint.color = tickColor

        // Six ticks sit at 0% to 100% of the plot height in steps of 20%, rounded to whole pixels.
        // A value within 0.001 of an integer prints as that integer; otherwise it prints with one
        // decimal, for example 1.4 when maxValue is 7. Locale.US keeps the decimal point a dot.
        for (tick in 0 until 6) {
            val ratio = tick / 5f
            val y = (plotBottom - plotHeight * ratio).roundToInt().toFloat()
            gridPath.reset()
            gridPath.moveTo(plotLeft, y)
            gridPath.lineTo(plotRight, y)
            canvas.drawPath(gridPath, gridPaint)
            val value = maxValue * ratio
            val label = if (abs(value - value.roundToInt()) < 0.001) {
                value.roundToInt().toString()
            } else {
                String.format(Locale.US, "%.1f", value)
            }
            // Offsetting by half of ascent plus descent centres the text vertically on the
            // gridline.
            canvas.drawText(label, plotLeft - 6f * density, y - (axisPaint.ascent() + axisPaint.descent()) / 2f, axisPaint)
        }

        if (points.isEmpty() || xPositions.isEmpty()) return

        valuePaint.color = tickColor
        // Labels are treated as 44dp wide. Each is clamped to stay inside the view, and kept
        // labels must be at least 50dp apart.
        val halfLabelWidth = 44f * density / 2f
        val labelY = plotBottom + 5f * density - valuePaint.ascent()
        val minSpacing = 44f * density + 6f * density
        labelIndices(xPositions, minSpacing).forEach { index ->
            val x = xPositions[index].coerceIn(halfLabelWidth, width - halfLabelWidth)
            canvas.drawText(points[index].label, x, labelY, valuePaint)
        }

        if (points.size >= 2) {
            linePaint.color = accent
            // At full progress the cached curve is drawn directly; otherwise a segment from the
            // start is drawn.
            if (progress >= 1f) {
                canvas.drawPath(curvePath, linePaint)
            } else {
                animPath.reset()
                pathMeasure.getSegment(0f, pathMeasure.length * progress, animPath, true)
                canvas.drawPath(animPath, linePaint)
            }
        }

        // The marker and tooltip highlight the most recent point.
        val latestIndex = points.lastIndex
        if (latestIndex < 0) return
        // The marker alpha rises from 0 at progress 0.7 to 1 at progress 1, so progress 0.85 gives
        // 0.5.
        val markerAlpha = ((progress - 0.7f) / 0.3f).coerceIn(0f, 1f)
        if (markerAlpha <= 0f) return

        val alphaInt = (255 * markerAlpha).roundToInt()
        val centerX = xPositions[latestIndex]
        markerPath.reset()
        markerPath.moveTo(centerX, plotTop)
        markerPath.lineTo(centerX, plotBottom)
        gridPaint.color = ColorUtils.setAlphaComponent(tickColor, (markerAlpha * 77f).roundToInt())
        canvas.drawPath(markerPath, gridPaint)

        dotPaint.color = accent
        dotPaint.alpha = alphaInt
        canvas.drawCircle(centerX, yPositions[latestIndex], 4f * density, dotPaint)

        val value = points[latestIndex].value.roundToInt().toString()
        val tooltipWidth = tooltipPaint.measureText(value) + 20f * density
        val tooltipHeight = 26f * density
        // The tooltip's right edge sits 10dp right of the marker, clamped so the pill stays inside
        // the view width.
        val tooltipLeft = (centerX - tooltipWidth + 10f * density).coerceIn(0f, (width - tooltipWidth).coerceAtLeast(0f))
        // Place the tooltip above the highest of the last three points.
        val topStart = (maxOf(0, points.size - 3) until points.size).minOf { yPositions[it] }
        // The tooltip sits 10dp above that point and is clamped to the top of the view.
        val tooltipTop = (topStart - tooltipHeight - 10f * density).coerceAtLeast(0f)
        tooltipRect.set(tooltipLeft, tooltipTop, tooltipLeft + tooltipWidth, tooltipTop + tooltipHeight)

        dotPaint.color = ColorUtils.setAlphaComponent(accent, (markerAlpha * 31f).roundToInt())
        canvas.drawRoundRect(tooltipRect, tooltipHeight / 2f, tooltipHeight / 2f, dotPaint)
        tooltipPaint.color = accent
        tooltipPaint.alpha = alphaInt
        canvas.drawText(
            value,
            tooltipRect.centerX(),
            tooltipRect.centerY() - (tooltipPaint.ascent() + tooltipPaint.descent()) / 2f,
            tooltipPaint,
        )
    }

    // Monotone cubic (Fritsch-Carlson) tangents, so the curve never overshoots the data.
    private fun pchipSlopes(xs: FloatArray, ys: FloatArray): FloatArray {
        val count = xs.size
        if (count < 2) return FloatArray(count)
        // A zero x gap gives a zero secant instead of dividing by zero.
        val secants = FloatArray(count - 1) { index ->
            val dx = xs[index + 1] - xs[index]
            if (dx == 0f) 0f else (ys[index + 1] - ys[index]) / dx
        }
        val slopes = FloatArray(count)
        slopes[0] = secants[0]
        slopes[count - 1] = secants[count - 2]
        for (index in 1 until count - 1) {
            val left = secants[index - 1]
            val right = secants[index]
            // A sign change or a zero secant marks a local extremum, so the tangent is flat. For
            // example, left 2 and right -1 give 0.
            slopes[index] = if (left * right <= 0f) 0f else (left + right) / 2f
        }
        for (index in 0 until count - 1) {
            val secant = secants[index]
            // A flat segment forces both end tangents to zero so the curve stays flat there.
            if (secant == 0f) {
                slopes[index] = 0f
                slopes[index + 1] = 0f
                continue
            }
            val alpha = slopes[index] / secant
            val beta = slopes[index + 1] / secant
            val magnitude = alpha * alpha + beta * beta
            // Tangents are scaled back onto the radius-3 circle. For example, alpha and beta of 3
            // give a magnitude of 18 and a scale of about 0.707.
            if (magnitude > 9f) {
                val scale = 3f / sqrt(magnitude)
                slopes[index] = scale * alpha * secants[index]
                slopes[index + 1] = scale * beta * secants[index]
            }
        }
        return slopes
    }

    // Evenly spaced label indices, always keeping the last one and skipping labels that would sit too close.
    private fun labelIndices(xs: FloatArray, minSpacing: Float): ArrayList<Int> {
        val count = points.size
        if (count <= 0 || xs.size < count) return arrayListOf()
        // Up to 7 points are all labelled. Otherwise the step is ceil(n/6): 20 points give 0, 4,
        // 8, 12 and 16, plus 19.
        val step = if (count <= 7) 1 else ceil(count / 6.0).toInt().coerceAtLeast(1)
        val labels = (0 until count step step).toMutableList()
        if (labels.lastOrNull() != count - 1) labels += count - 1
        val filtered = ArrayList<Int>()
        // Walking backwards keeps the last index and compares each index to the one last kept. So
        // 16 is dropped if it sits within minSpacing of 19, and the result is in descending order.
        labels.asReversed().forEach { index ->
            if (filtered.lastOrNull()?.let { abs(xs[it] - xs[index]) < minSpacing } != true) {
                filtered += index
            }
        }
        return filtered
    }
}

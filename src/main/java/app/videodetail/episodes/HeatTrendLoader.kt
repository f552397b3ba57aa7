/*
 * Fetches the heat trend for the panel's video and selected span, then renders it into that panel.
 * load suspends on the repository call, then applies either the value or the exception to the
 * panel's summary texts, empty-state view and chart. On success it fills the peak and latest
 * lines, sets the chart's axis maximum and plays a reveal animation when there are at least two
 * points. On failure it shows placeholders and a custom toast with the error message.
 */
package app.videodetail.episodes

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import app.common.helpers.Helpers
import app.util3.AppUtils
import app.detail.binding.chartAxisMax
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoHeatTrend
import kotlin.math.roundToInt

internal class HeatTrendLoader(
    private val panel: HeatPanel,
) {
    suspend fun load() {
        // The span is read once, here, so a tab change after this point does not affect this load.
        val result = panel.repository.loadPage(panel.videoId, HeatPanel.DAY_OPTIONS[panel.selectedIndex])
        result.getOrNull()?.let { trend ->
            applySuccess(trend)
        }
        result.exceptionOrNull()?.let { error ->
            applyError(error)
        }
    }

    private fun applySuccess(trend: VideoHeatTrend) {
        val binding = panel.binding
        val ctx = binding.root.context
        // An empty peakDate selects the shorter string without a date. The value is rounded to the
        // nearest whole number, so 12.5 becomes 13.
        binding.heatPeak.text = if (trend.peakDate.isEmpty()) {
            ctx.getString(R.string.heat_peak_simple, trend.peak.roundToInt().toString())
        } else {
            ctx.getString(
                R.string.heat_peak,
                trend.peak.roundToInt().toString(),
                trend.peakDate,
            )
        }
        binding.heatLatest.text = if (trend.latestAt.isEmpty()) {
            ctx.getString(R.string.heat_latest_simple, trend.latest.roundToInt().toString())
        } else {
            ctx.getString(
                R.string.heat_latest,
                trend.latest.roundToInt().toString(),
                trend.latestAt,
            )
        }
        val isEmpty = trend.isEmpty
        binding.heatEmpty.isVisible = isEmpty
        panel.chartView.isVisible = !isEmpty
        panel.chartView.points = trend.points
        // The axis top comes from the largest point value, or 0.0 when there are no points, passed
        // through chartAxisMax.
        panel.chartView.maxValue = chartAxisMax(trend.points.maxOfOrNull { it.value } ?: 0.0)
        // Called only after points and maxValue are both assigned.
        panel.chartView.rebuildCurve()
        // Stops a reveal left over from an earlier load before starting a new one or skipping it.
        panel.chartView.animator?.cancel()
        // Reveal animation only when there is a line to draw.
        if (!isEmpty && trend.points.size > 1) {
            // progress runs from 0 to 1 over 800 ms with deceleration. The animator is stored on
            // the chart so the next load can cancel it.
            panel.chartView.progress = 0f
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800L
                interpolator = DecelerateInterpolator()
                addUpdateListener { panel.chartView.progress = it.animatedValue as Float }
                start()
            }
            panel.chartView.animator = animator
        } else {
            // With one point or none there is no line to reveal, so the chart is drawn complete at
            // once.
            panel.chartView.progress = 1f
            panel.chartView.invalidate()
        }
    }

    private fun applyError(error: Throwable) {
        val binding = panel.binding
        binding.heatPeak.setText(R.string.common_placeholder_dash)
        binding.heatLatest.setText(R.string.common_placeholder_default)
        // The empty-state view also serves as the error state, with the chart hidden.
        binding.heatEmpty.isVisible = true
        panel.chartView.isVisible = false
        val context = binding.root.context
        val message = AppUtils.getErrorMessage(error)
        val view = LayoutInflater.from(context).inflate(R.layout.view_toast, null, false)
        // The helper sets the message on the toast's text view and returns the vertical offset
        // passed to showToast below.
        val yOffset = Helpers.applyTextWithDimen(
            view.findViewById<TextView>(R.id.toast_text),
            message,
            context,
            R.dimen.toast_offset_y,
        )
        val toast = Toast(context.applicationContext)
        toast.view = view
        Helpers.showToast(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
    }
}

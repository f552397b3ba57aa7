/*
 * Shows a bottom sheet with one video's heat trend chart and a two-tab segmented control for a 7-
 * or 30-day span. Showing the sheet or switching tabs resets the summary texts and chart, cancels
 * any running load and launches a HeatTrendLoader in the given scope. That loader reads videoId,
 * selectedIndex and repository from this panel and writes results back into binding and chartView.
 * Only the latest job is kept, and it is also cancelled when the root view leaves the window. The
 * sliding indicator is sized and placed from the segment container's measured size, so it is first
 * positioned after layout.
 */
package app.videodetail.episodes

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import app.detail.binding.BottomSheetShowListener
import app.detail.binding.HeatTrendChartView
import app.repository.PageRepository
import app.ui.applyBottomInsets
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.PanelDetailHeatBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 视频详情页"热度"面板：
 * - BottomSheet 内通过 HeatTrendChartView 渲染热度曲线，带揭示动画。
 * - 时段切换（7 天 / 30 天）在面板内重新拉取热度数据。
 */
internal class HeatPanel(
    context: Context,
    val videoId: Long,
    ownerName: String,
    peekHeightPx: Int,
    internal val scope: LifecycleCoroutineScope,
    val repository: PageRepository,
) {
    internal val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
    val binding = PanelDetailHeatBinding.inflate(LayoutInflater.from(context))
    val chartView = HeatTrendChartView(context)
    /**
     * Index into both DAY_OPTIONS and tabViews, starting on the first tab (7 days).
     */
    var selectedIndex = 0
    private val tabViews = listOf(binding.heatDays7, binding.heatDays30)
    /**
     * Keeps the latest launched load so a newer selection, or detaching, can cancel the older one
     * before it writes stale results.
     */
    internal var loadJob: Job? = null

    init {
        dialog.setContentView(binding.root)
        binding.heatPanelRoot.applyBottomInsets()
        dialog.window?.setDimAmount(0f)
        dialog.setOnShowListener(BottomSheetShowListener(dialog, peekHeightPx, true))

        binding.heatPanelClose.setOnClickListener { dialog.dismiss() }
        binding.heatName.text = ownerName

        // Add chart view into the reserved chart container.
        binding.heatChartBox.addView(chartView, 0, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ))

        // Setup day option tabs as a segmented control with a sliding indicator.
        tabViews.forEachIndexed { idx, tv ->
            tv.text = tv.context.getString(R.string.heat_time_span, DAY_OPTIONS[idx])
            tv.setOnClickListener { selectTab(idx) }
        }
        updateTabStyles()
        // Indicator size and position need the container's measured width, so they wait for
        // layout. The first placement is not animated, so the indicator does not slide in.
        binding.heatSegment.doOnLayout {
            updateSegmentIndicator()
            moveIndicator(animated = false)
        }

        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Stops a pending load from writing into views that are no longer shown.
                loadJob?.cancel()
            }
        })
    }

    fun show() {
        dialog.show()
        // Data is fetched on every show, not at construction, so reopening the panel loads again.
        loadForSelectedDays()
    }

    // -- selection --

    private fun selectTab(idx: Int) {
        // Tapping the tab already selected does nothing, which avoids a duplicate request.
        if (selectedIndex == idx) return
        selectedIndex = idx
        updateTabStyles()
        moveIndicator(animated = true)
        loadForSelectedDays()
    }

    internal fun updateTabStyles() {
        tabViews.forEachIndexed { i, tv ->
            val isSelected = i == selectedIndex
            tv.setTextColor(
                ContextCompat.getColor(
                    tv.context,
                    if (isSelected) R.color.videoPrimary else R.color.videoTextSecondary,
                )
            )
            tv.typeface = Typeface.create(
                Typeface.DEFAULT,
                if (isSelected) Typeface.BOLD else Typeface.NORMAL,
            )
        }
    }

    fun updateSegmentIndicator() {
        val container = binding.heatSegment
        val indicator = binding.heatSegmentIndicator
        val padding = container.resources.getDimensionPixelSize(R.dimen.page_padding_h_half)
        val layoutParams = indicator.layoutParams
        // Each tab gets an equal share of the width, less padding on both sides. A 600 px
        // container with 2 tabs and 8 px padding gives a 284 px indicator. coerceAtLeast(0) keeps
        // the size from going negative when the container is smaller than the padding.
        layoutParams.width = (container.width / tabViews.size - padding * 2).coerceAtLeast(0)
        layoutParams.height = (container.height - padding * 2).coerceAtLeast(0)
        indicator.layoutParams = layoutParams
        indicator.translationY = padding.toFloat()
    }

    fun moveIndicator(animated: Boolean) {
        val container = binding.heatSegment
        // Before layout the width is 0 and no position can be derived. The doOnLayout block places
        // the indicator later.
        if (container.width <= 0) return
        val padding = container.resources.getDimensionPixelSize(R.dimen.page_padding_h_half)
        val segmentWidth = container.width / tabViews.size
        // Continuing the example, tab 1 lands at 300 + 8 = 308 px and tab 0 at 8 px.
        val targetX = (segmentWidth * selectedIndex + padding).toFloat()
        val indicator = binding.heatSegmentIndicator
        // Cancelling first keeps an unfinished slide from ending at the old target.
        indicator.animate().cancel()
        if (animated) {
            indicator.animate()
                .translationX(targetX)
                .setDuration(200L)
                .start()
        } else {
            indicator.translationX = targetX
        }
    }

    private fun loadForSelectedDays() {
        binding.heatPeak.setText(R.string.heat_loading)
        binding.heatLatest.setText(R.string.heat_loading_sub)
        binding.heatEmpty.isVisible = false
        chartView.isVisible = true
        // Clearing points hides the previous span's curve while the new one loads.
        chartView.points = emptyList()
        loadJob?.cancel()
        // The new job replaces the one cancelled just above. Each request gets its own loader,
        // which reads selectedIndex when it starts.
        loadJob = scope.launch { HeatTrendLoader(this@HeatPanel).load() }
    }

    companion object {
        @JvmField
        val DAY_OPTIONS = intArrayOf(7, 30)
    }
}

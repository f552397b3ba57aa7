/*
 * Lays out the fullscreen player's bottom controls by hand. onMeasure computes a pixel Rect for
 * each child id into rectMap and measures each child exactly to it, and onLayout then places
 * children from that map. separateDanmakuBar picks one of two arrangements: play/pause and danmaku
 * as icon slots with the danmaku label after them, or a compact pill where play/pause, a dot and
 * the danmaku button sit over the label. setPlayingState drives animProgress, either at once or
 * through a 250 ms ValueAnimator, and applyAlphaState turns it into alpha, text color and
 * clickability after every layout.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.pelrarix.bwandroidvideo.R
import app.util.Booleans
import layoutmath.LayoutMath
import app.ui.listeners.AnimationUpdateDispatcher
import app.ui.listeners.TouchState
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Children are found by id, not by position, so a child whose id is not handled in onMeasure is
 * never measured or laid out.
 */
class BWFullscreenBottomBar(
    context: Context,
    attrs: AttributeSet?
) : ViewGroup(context, attrs, 0) {

    /**
     * Child id to bounds in this view's coordinates. It is cleared and refilled on each onMeasure
     * and read by onLayout, so layout relies on a measure pass having run first. Missing or GONE
     * children get no entry.
     */
    private val rectMap: HashMap<Int, Rect> = HashMap()
    /**
     * These are read once as float pixels, and most are multiplied by density again at measure
     * time through toPx or direct multiplication.
     */
    private val leftMargin: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_left_margin)
    private val rightMargin: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_right_margin)
    private val bottomPadding: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_bottom_padding)
    private val topPadding: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_top_padding)
    private val sidePadding: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_side_padding)
    private val innerPadding: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_inner_padding)
    private val densityPadding: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_density_padding)
    private val iconPadding: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_icon_padding)
    private val titleSpacing: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_title_spacing)
    private val timeSpacing: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_container_spacing)
    private val labelSpacing: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_label_spacing)
    private val textTopOffset: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_text_top_offset)
    private val progressOffset: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_progress_offset)
    private val progressHeight: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_progress_height)
    private val horizontalPadding: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_horizontal_padding)
    private val titleTextSize: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_title_text_size)
    private val smallTextSize: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_text_size)
    private val minItemWidth: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_min_item_width)
    private val maxItemWidth: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_max_item_width)
    private val narrowWidth: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_narrow_width)
    private val compactHeight: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_compact_height)
    private val tailSpacing: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_tail_spacing)
    /**
     * Whole pixels, not scaled by density. In compact mode it is both the space between the two
     * buttons and the width of the dot.
     */
    private val gap: Int = resources.getDimensionPixelSize(R.dimen.player_fullscreen_bottom_bar_gap)
    private val iconSize: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_icon_size)
    /**
     * Threshold for the danmaku label budget: a budget not larger than this, once scaled, becomes
     * 0.
     */
    internal val expandedWidth: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_expanded_width)
    private val buttonSpacing: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_button_spacing)
    private val innerMargin: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_inner_margin)
    private val wideSpacing: Float = dimenPx(R.dimen.player_fullscreen_bottom_bar_wide_spacing)
    private val seekBarStart: Float = dimenPx(R.dimen.player_seekbar_height_start)
    private val seekBarEnd: Float = dimenPx(R.dimen.player_seekbar_height_end)
    private val thumbSize: Float = dimenPx(R.dimen.player_seekbar_thumb_size)
    private val trackHeight: Float = dimenPx(R.dimen.player_seekbar_track_height)
    private val lineSpacing: Float = dimenPx(R.dimen.player_seekbar_line_spacing)
    private val lineOffset: Float = dimenPx(R.dimen.player_seekbar_line_offset)
    private val stateHelper = TouchState(this)
    /**
     * -1 means no measure has run yet. onMeasure treats any non-positive value as a first measure,
     * and setSeparateDanmakuBar skips stateHelper until a value is set.
     */
    private var density: Float = -1.0f
    /**
     * Top and height of the danmaku label or pill, set in onMeasure.
     */
    internal var barTop: Int = 0
    internal var barHeight: Int = 0
    /**
     * X where the danmaku label starts, after the left icon slots in separate mode or at the left
     * inset in compact mode.
     */
    internal var leftGroupWidth: Int = 0
    /**
     * Width budget for tvDanmaku computed in onMeasure; 0 means there is too little room.
     */
    private var seekWidth: Int = 0
    /**
     * Width of each compact button and the smallest width of the compact label.
     */
    internal var collapsedWidth: Int = 0
    internal var separateDanmakuBar: Boolean = true
    /**
     * Holds the last value passed to setPlayingState and controls whether the faded views accept
     * clicks.
     */
    private var barVisible: Boolean = true
    /**
     * Runs from 0 to 1 and is set directly or animated by setPlayingState; 1 means fully shown.
     */
    internal var animProgress: Float = 1.0f
    private var minLeftWidth: Int = 0
    private var minRightWidth: Int = 0
    /**
     * Kept so that a new state can cancel a running fade before starting its own.
     */
    private var visibilityAnimator: ValueAnimator? = null

    init {
        // Clipping is turned off so children may draw outside their assigned rects.
        clipChildren = false
        clipToPadding = false
    }

    private fun dimenPx(id: Int): Float {
        return resources.getDimension(id)
    }

    companion object {
        /**
         * Right-hand text controls, placed right to left in this order; the first id ends up
         * rightmost. All of them get the small text size.
         */
        private val controlIds: List<Int> = listOf(
            2131362324,
            2131362336,
            2131362335,
            2131362337
        )

        /**
         * UNSPECIFIED specs make the view report its natural size. A null view yields (0, 0), so
         * absent children take no space.
         */
        private fun measureOrZero(view: View?): Pair<Int, Int> {
            val target = view ?: return Pair(0, 0)
            target.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            return Pair(target.measuredWidth, target.measuredHeight)
        }
    }

    /**
     * Scales a dimension by the current density and rounds it: 12f at density 1.5 gives 18. It is
     * only called inside onMeasure, after density is set.
     */
    private fun toPx(value: Float): Int {
        return (value * density).roundToInt()
    }

    /**
     * Does nothing for the same value. Before the first measure, stateHelper is left alone and
     * onMeasure applies the mode instead. requestLayout is needed because the two modes place
     * children differently.
     */
    fun setSeparateDanmakuBar(enabled: Boolean) {
        if (separateDanmakuBar == enabled) {
            return
        }
        separateDanmakuBar = enabled
        if (density > 0.0f) {
            stateHelper.applyState(density, separateDanmakuBar)
        }
        applyAlphaState()
        requestLayout()
    }

    /**
     * In separate mode, the button and label fade with progress and accept clicks only while
     * barVisible. In compact mode the label stays opaque and clickable, while the dot and the
     * alpha of the label's text color fade.
     */
    internal fun applyAlphaState() {
        val separate = separateDanmakuBar
        val visible = barVisible
        val progress = animProgress
        val state = stateHelper
        val owner = state.owner
        val buttonView = owner.findViewById<View?>(R.id.btnDanmaku)
        buttonView?.let {
            it.alpha = progress
            it.isClickable = visible
        }
        val labelView = owner.findViewById<View?>(R.id.tvDanmaku)
        (labelView as? TextView)?.let {
            if (separate) {
                it.alpha = progress
                it.isClickable = visible
                it.setTextColor(state.activeColor)
            } else {
                it.alpha = 1.0f
                it.isClickable = true
                val dotView = owner.findViewById<View?>(R.id.dotDanmaku)
                dotView?.let { dot ->
                    dot.alpha = progress
                }
                val color = state.normalColor
                // Scales only the color's own alpha: alpha 200 at progress 0.5 becomes 100.
                val alpha = Color.alpha(color) * progress
                it.setTextColor(ColorUtils.setAlphaComponent(color, alpha.roundToInt()))
            }
        }
    }

    /**
     * The icon is swapped on every call. animProgress then moves toward 1 when playing or 0 when
     * paused. Any earlier animator is cancelled first, so two never write animProgress at once.
     */
    fun setPlayingState(playing: Boolean, animate: Boolean) {
        val changed = barVisible != playing
        barVisible = playing
        val iconView = stateHelper.owner.findViewById<View?>(R.id.btnPlayPause)
        val imageView = iconView as? ImageView
        imageView?.setImageResource(
            if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play
        )
        val targetAlpha = if (playing) 1.0f else 0.0f
        visibilityAnimator?.cancel()
        visibilityAnimator = null
        // Animates only when the state changed, the caller asked for it and the view has been laid
        // out. Otherwise progress jumps, and layout is requested because the compact label width
        // depends on animProgress.
        if (changed && animate && isLaidOut) {
            // Starts from the current animProgress, so a reversal midway continues from where the
            // fade stopped.
            val animator = ValueAnimator.ofFloat(animProgress, targetAlpha)
            animator.setDuration(250L)
            animator.addUpdateListener(AnimationUpdateDispatcher(this, 11))
            animator.start()
            visibilityAnimator = animator
        } else {
            animProgress = targetAlpha
            applyAlphaState()
            requestLayout()
        }
    }

    /**
     * Skipping missing or GONE views keeps them out of both the exact measure and onLayout.
     */
    private fun putLayoutRect(id: Int, x: Int, y: Int, width: Int, height: Int) {
        val view = findViewById<View?>(id) ?: return
        if (view.visibility == View.GONE) {
            return
        }
        rectMap[id] = Rect(x, y, x + width, y + height)
    }

    /**
     * Width is the spec size and height is fixed at bottom+top+side+inner padding, all scaled.
     * With top 8, side 20, inner 40 and bottom 12, totalHeight is 80. The icon row (volume,
     * settings, seek bar, times) sits at y 8 with height 20, and the control row sits at rowHeight
     * 28 with height 40.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newDensity = Booleans.forContext(context)
        val currentDensity = density
        val sidePad = sidePadding
        val iconPad = densityPadding
        // 缩放比例变化时重新计算内边距与字号
        val firstMeasure = !(currentDensity > 0.0f) || !(abs(newDensity - currentDensity) < 0.001f)
        if (firstMeasure) {
            density = newDensity
            val iconSize = toPx(iconPad)
            val gapSize = toPx(iconPadding)
            // Centres an iconPadding glyph inside the densityPadding by sidePadding box these
            // views are laid out in: a 40 px box with a 24 px glyph gives 8 px on each side.
            val paddingX = (iconSize - gapSize) / 2
            val paddingY = (toPx(sidePad) - gapSize) / 2
            for (id in listOf(R.id.ivVolume, R.id.btnSettings)) {
                findViewById<View>(id)?.setPadding(paddingX, paddingY, paddingX, paddingY)
            }
            stateHelper.applyState(density, separateDanmakuBar)
            // Sizes are already in pixels after scaling, so COMPLEX_UNIT_PX stops a second scaling
            // by the system.
            val textSize = titleTextSize * density
            for (id in listOf(R.id.tvCurrentTime, R.id.tvTotalTime, R.id.tvLabel)) {
                (findViewById<View>(id) as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            findViewById<View>(R.id.tvTotalTime)?.let {
                val horizontal = toPx(horizontalPadding)
                it.setPadding(horizontal, 0, horizontal, 0)
            }
            val smallText = density * smallTextSize
            for (id in controlIds) {
                (findViewById<View>(id) as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallText)
            }
            findViewById<View>(R.id.playerSeekBar)?.let {
                val progressBar = it as? PlayerProgressBarView ?: return@let
                // Horizontal padding of half the track height, rounded up. At layout this padding
                // is subtracted from x and added twice to the width, so the content area still
                // spans from textX to the time texts.
                val ceil = kotlin.math.ceil(trackHeight / 2.0f).toInt()
                progressBar.setPadding(ceil, 0, ceil, 0)
                progressBar.thumbInsetPx =
                    getResources().getDimension(R.dimen.player_seekbar_thumb_inset_height) * density
                progressBar.startPx = seekBarStart * density
                progressBar.endPx = seekBarEnd * density
                progressBar.thumbRadius = thumbSize / 2.0f
                progressBar.trackRadius = trackHeight / 2.0f
                progressBar.shadowRadius = lineSpacing
                progressBar.shadowOffset = lineOffset
                progressBar.invalidate()
            }
        }
        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        val pad = toPx(sidePad)
        val innerPad = toPx(innerPadding)
        val titleHeight = toPx(topPadding) + pad + innerPad
        val totalHeight = toPx(bottomPadding) + titleHeight
        rectMap.clear()
        // Each side inset is the larger of its minimum and the scaled margin.
        val leftMin = max(minLeftWidth, (leftMargin * density).roundToInt())
        val rightMin = max(minRightWidth, (rightMargin * density).roundToInt())
        val iconPxValue = toPx(densityPadding)
        val rowHeight = (totalHeight - toPx(bottomPadding)) - innerPad
        val smallItemHeight = rowHeight - pad
        // Left-to-right cursor along the icon row; after the icons it marks where the seek bar
        // starts.
        var textX = leftMin
        putLayoutRect(R.id.ivVolume, textX, smallItemHeight, iconPxValue, pad)
        textX += iconPxValue + toPx(titleSpacing)
        val timeView = findViewById<View?>(R.id.btnSettings)
        // The cursor moves past settings only when it is shown, so the seek bar takes the freed
        // space.
        if (timeView != null && timeView.visibility != View.GONE) {
            putLayoutRect(R.id.btnSettings, textX, smallItemHeight, iconPxValue, pad)
            textX += iconPxValue + toPx(timeSpacing)
        }
        val (labelWidth, labelHeight) = measureOrZero(findViewById<View>(R.id.tvCurrentTime))
        val (settingsWidth, settingsHeight) = measureOrZero(findViewById<View>(R.id.tvTotalTime))
        val (volumeWidth, volumeHeight) = measureOrZero(findViewById<View>(R.id.tvLabel))
        // The three time texts share the tallest height and one top, centred on smallItemHeight +
        // progressOffset. Heights 30, 34 and 32 with centre 40 give a top of 23.
        val maxIconHeight = maxOf(maxOf(labelHeight, volumeHeight), settingsHeight)
        val settingsY = smallItemHeight + toPx(progressOffset) - (maxIconHeight / 2)
        // Right-to-left cursor: tvLabel is placed against the right inset, then tvTotalTime, then
        // tvCurrentTime. rightX ends at tvCurrentTime's left edge.
        var rightX = (specWidth - rightMin) - volumeWidth
        putLayoutRect(R.id.tvLabel, rightX, settingsY, volumeWidth, maxIconHeight)
        rightX -= settingsWidth
        putLayoutRect(R.id.tvTotalTime, rightX, settingsY, settingsWidth, maxIconHeight)
        rightX -= labelWidth
        putLayoutRect(R.id.tvCurrentTime, rightX, settingsY, labelWidth, maxIconHeight)
        // The seek bar runs from textX to labelSpacing short of the time texts, and its width
        // floors at 0 when they overlap.
        val availableSeekWidth = rightX - toPx(labelSpacing)
        val seekIconSize = toPx(progressHeight)
        val seekTop = smallItemHeight + toPx(textTopOffset) - (seekIconSize / 2)
        findViewById<View>(R.id.playerSeekBar)?.let {
            val trackInset = it.paddingLeft
            putLayoutRect(
                R.id.playerSeekBar,
                textX - trackInset,
                seekTop,
                max(availableSeekWidth - textX, 0) + (2 * trackInset),
                seekIconSize
            )
        }
        val visibleIcons = controlIds.filter {
            val view = findViewById<View?>(it)
            view != null && view.visibility != View.GONE
        }
        val iconWidthList = visibleIcons.map { child ->
            measureOrZero(findViewById<View>(child)).first
        }
        val leftSlot = toPx(innerMargin) + iconPxValue
        // Left space kept for play/pause and danmaku: two icon slots plus the wide label in
        // separate mode, or the compact width otherwise.
        val reservedWidth = if (separateDanmakuBar) toPx(wideSpacing) + leftSlot * 2 else toPx(narrowWidth)
        // Width left after both insets, the reserved left part and the natural widths of the
        // visible controls.
        val freeWidth = (specWidth - rightMin - (reservedWidth + leftMin) - iconWidthList.sum()).toFloat()
        // 右侧控件从右向左依次排列
        val standardGap = (
            if (visibleIcons.isNotEmpty()) {
                // Gap = min(minItemWidth·d, max(maxItemWidth·d, freeWidth/n)). At density 1 with
                // 20 and 8, and free 30 over 3 controls, this gives max(8, 10) = 10, then min(20,
                // 10) = 10. With no visible controls the gap is minItemWidth.
                minOf(
                    minItemWidth * density,
                    maxOf(maxItemWidth * density, freeWidth / visibleIcons.size)
                )
            } else {
                minItemWidth * density
            }
        ).roundToInt()
        // After the loop this is the left edge of the leftmost control minus one gap, which is the
        // right limit for the danmaku label.
        var dotX = specWidth - rightMin
        visibleIcons.forEachIndexed { index, child ->
            putLayoutRect(child, dotX - iconWidthList[index], rowHeight, iconWidthList[index], innerPad)
            dotX -= iconWidthList[index] + standardGap
        }
        collapsedWidth = toPx(tailSpacing)
        val expandedLimit = toPx(expandedWidth)
        // Separate mode fills two slots of innerMargin plus icon width starting at leftMin, and
        // the label begins after them.
        if (separateDanmakuBar) {
            putLayoutRect(R.id.btnPlayPause, leftMin, rowHeight, iconPxValue, innerPad)
            putLayoutRect(R.id.btnDanmaku, leftMin + leftSlot, rowHeight, iconPxValue, innerPad)
            leftGroupWidth = leftSlot * 2 + leftMin
            barHeight = toPx(buttonSpacing)
            val wideWidth = toPx(wideSpacing)
            // Budget = room up to dotX, capped at the mode's width. A cap of 200, room of 150 and
            // limit of 160 give 0, which hides the label.
            val remaining = max(dotX - leftGroupWidth, 0)
            val clamped = minOf(wideWidth, remaining)
            seekWidth = if (clamped > expandedLimit) clamped else 0
        } else {
            leftGroupWidth = leftMin
            barHeight = toPx(compactHeight)
            val compactWidth = toPx(narrowWidth)
            val remaining = max(dotX - leftGroupWidth, 0)
            val clamped = minOf(compactWidth, remaining)
            seekWidth = if (clamped > expandedLimit) clamped else 0
        }
        barTop = LayoutMath.mapRange(innerPad, barHeight, 2, rowHeight)
        val danmakuText = findViewById<View?>(R.id.tvDanmaku)
        // With no budget, the label is hidden in separate mode, or in compact mode while playing.
        // While paused in compact mode it stays, so the pill keeps collapsedWidth. It is shown
        // again once this no longer holds.
        if (seekWidth <= 0 && (separateDanmakuBar || barVisible)) {
            danmakuText?.visibility = View.GONE
        } else if (danmakuText != null && danmakuText.visibility == View.GONE) {
            danmakuText.visibility = View.VISIBLE
        }
        // In compact mode the width grows with animProgress from collapsedWidth toward seekWidth:
        // collapsed 40, budget 200 and progress 0.5 give 40 + 160·0.5 = 120.
        val labelVisualWidth = if (separateDanmakuBar) {
            seekWidth
        } else {
            if (seekWidth > collapsedWidth) {
                val extra = (seekWidth - collapsedWidth) * animProgress
                (collapsedWidth + extra).roundToInt()
            } else {
                collapsedWidth
            }
        }
        // Runs after the visibility change above, so a label just set GONE gets no rect.
        putLayoutRect(R.id.tvDanmaku, leftGroupWidth, barTop, labelVisualWidth, barHeight)
        // In compact mode, play/pause and danmaku each take collapsedWidth over the label, gap
        // pixels apart, and the dot fills that gap.
        if (!separateDanmakuBar) {
            putLayoutRect(R.id.btnPlayPause, leftGroupWidth, barTop, collapsedWidth, barHeight)
            putLayoutRect(
                R.id.btnDanmaku,
                leftGroupWidth + collapsedWidth + gap,
                barTop,
                collapsedWidth,
                barHeight
            )
            val dotSize = toPx(iconSize)
            putLayoutRect(
                R.id.dotDanmaku,
                leftGroupWidth + collapsedWidth,
                LayoutMath.mapRange(barHeight, dotSize, 2, barTop),
                gap,
                dotSize
            )
        }
        // Every recorded child is measured exactly to its rect, replacing the natural size
        // measured earlier by measureOrZero.
        for ((id, rect) in rectMap) {
            findViewById<View?>(id)?.measure(
                MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(specWidth, totalHeight)
    }

    /**
     * Uses rectMap from the last measure and skips views that have become GONE since.
     * applyAlphaState then brings alpha and colors in line with the current mode.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for ((id, rect) in rectMap) {
            val view = findViewById<View?>(id)
            if (view != null && view.visibility != View.GONE) {
                view.layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
        applyAlphaState()
    }
}

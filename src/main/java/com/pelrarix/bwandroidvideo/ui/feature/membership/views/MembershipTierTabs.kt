/*
 * Draws a row of equal-width membership tier tabs as a custom view, with a filled outline behind
 * the selected tab and a centered title and optional subtitle in each tab. layoutTabs does the
 * geometry and text fitting up front: it builds the outline path and fills the per-tab arrays of
 * sizes, run positions, baselines and fitted strings. onDraw only reads these arrays. Layout
 * reruns whenever the size or the selection changes. The tiers list and its parallel arrays must
 * be set together, because layoutTabs writes into the arrays by tier index and does not resize
 * them. Taps are turned into a tab index and reported through onTierClick.
 */
package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.membership2.MembershipTierTabUi
import app.ui.image2.TextRunData
import tokens.TextTokens
import ui.FontWeight
import ui.MixedFontText

class MembershipTierTabs(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    /** Horizontal extent of the curve joining the selected tab to the baseline. */
    private val curveRadius = resources.getDimension(R.dimen.membership_tab_curve_radius)
    /**
     * Radius of the rounded top corner, used only on a side of the selected tab that has no
     * neighbour.
     */
    private val cornerRadius = resources.getDimension(R.dimen.membership_tab_corner_radius)
    private val textPadding = resources.getDimension(R.dimen.membership_tab_text_padding)
    private val textGap = resources.getDimension(R.dimen.membership_tab_text_gap)
    private val titleTextSize = resources.getDimension(R.dimen.membership_tab_title_text_size)
    private val subtitleTextSize = resources.getDimension(R.dimen.membership_tab_subtitle_text_size)

    private val unselectedColor = ContextCompat.getColor(context, R.color.membership_tab_unselected)
    /**
     * Largest finger movement between down and up that still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.membership_does_accent)
        style = Paint.Style.FILL
    }

    // Title runs outside the extracted tokens; the color is set per tab in onDraw.
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = FontWeight.SEMIBOLD.toTypeface()
        textAlign = Paint.Align.LEFT
    }

    // Title runs covered by the extracted tokens.
    private val secondaryPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = MixedFontText.getDefaultTypeface()
        textAlign = Paint.Align.LEFT
    }

    // Subtitle color is fixed.
    private val subtitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = FontWeight.REGULAR.toTypeface()
        color = ContextCompat.getColor(context, R.color.membership_does_affordance)
        textAlign = Paint.Align.CENTER
    }

    /**
     * Reused scratch object, refilled before each baseline calculation.
     */
    private val fontMetrics = Paint.FontMetrics()
    /**
     * Filled shape under the selected tab; it is rebuilt in layoutTabs and empty until the view
     * has a size.
     */
    private val tabOutline = Path()

    internal var tiers: List<MembershipTierTabUi> = emptyList()
    internal var selectedIndex = 0
    private var tabWidth = 0f
    /**
     * Parallel per-tier arrays filled by layoutTabs and read by onDraw. Each must hold at least
     * tiers.size entries.
     */
    internal var lineLayouts: Array<TextRunData> = emptyArray()
    internal var subtitles: Array<String> = emptyArray()
    internal var titleSizes = FloatArray(0)
    internal var subtitleSizes = FloatArray(0)
    internal var centerX = FloatArray(0)
    internal var titleBaselines = FloatArray(0)
    internal var subtitleBaselines = FloatArray(0)

    private var downX = 0f
    private var downY = 0f

    var onTierClick: ((Int) -> Unit)? = null

    // Programmatic selection; does not fire onTierClick.
    fun setSelectedIndex(index: Int) {
        // Out-of-range indices and repeats are ignored, so no relayout happens for them.
        if (index == selectedIndex || index !in tiers.indices) return
        selectedIndex = index
        layoutTabs()
        invalidate()
    }

    internal fun layoutTabs() {
        tabWidth = 0f
        tabOutline.reset()
        // A lone tier is still laid out as one of two slots, so it fills only the left half of the
        // view.
        val count = max(tiers.size, 2)
        // Without a size or tiers, tabWidth stays 0 and the outline stays empty, which makes
        // onDraw a no-op.
        if (width == 0 || height == 0 || tiers.isEmpty()) return

        tabWidth = width.toFloat() / count
        val h = height.toFloat()

        // The outline curves down to the baseline on each side that has a neighbouring tab.
        val dipLeft = if (selectedIndex > 0) curveRadius else 0f
        val dipRight = if (selectedIndex < tiers.size - 1) curveRadius else 0f

        // The outline reaches curveRadius past the tab on each side that has a neighbour. For
        // example, with tabWidth 100, selection 1 of 3 and radius 20, it spans 80..220 along the
        // bottom.
        val outlineLeft = selectedIndex * tabWidth - dipLeft
        val outlineRight = (selectedIndex + 1) * tabWidth + dipRight

        tabOutline.moveTo(outlineLeft, h)
        if (dipLeft > 0f) {
            // The S-curve rises from the bottom at outlineLeft to the top at outlineLeft + 2·dip.
            // In the example it runs from 80 to 120, so the curve is centered on the tab border at
            // 100.
            tabOutline.cubicTo(
                outlineLeft + dipLeft * 1.1f, h,
                outlineLeft + dipLeft * 0.9f, 0f,
                outlineLeft + dipLeft * 2f, 0f,
            )
        } else {
            // Selected tab at the edge: straight outer wall -> top-left rounded corner.
            tabOutline.lineTo(outlineLeft, cornerRadius)
            tabOutline.quadTo(outlineLeft, 0f, outlineLeft + cornerRadius, 0f)
        }
        if (dipRight > 0f) {
            // Runs along the top to the start of the mirrored falling curve, which lands on the
            // bottom at outlineRight (180 to 220 in the example).
            tabOutline.lineTo(outlineRight - dipRight * 2f, 0f)
            tabOutline.cubicTo(
                outlineRight - dipRight * 0.9f, 0f,
                outlineRight - dipRight * 1.1f, h,
                outlineRight, h,
            )
        } else {
            // Selected tab at the edge: top-right rounded corner -> straight outer wall.
            tabOutline.lineTo(outlineRight - cornerRadius, 0f)
            tabOutline.quadTo(outlineRight, 0f, outlineRight, cornerRadius)
            tabOutline.lineTo(outlineRight, h)
        }
        // Closing draws the bottom edge back to the start point.
        tabOutline.close()

        // Lane-wide text block centered in the visible lane, excluding half the dip on
        // each side so a line can never run under the filled outline.
        val halfDip = curveRadius / 2f
        val titleHeight = titleTextSize * 1.2f
        val subtitleHeight = subtitleTextSize * 1.2f

        for (i in tiers.indices) {
            // Only the two tabs next to the selection lose space, and only on the side that faces
            // it.
            val leftDip = if (i == selectedIndex + 1) halfDip else 0f
            val rightDip = if (i == selectedIndex - 1) halfDip else 0f
            val laneLeft = i * tabWidth + leftDip + textPadding
            val laneRight = i * tabWidth + tabWidth - rightDip - textPadding
            val laneWidth = max(0f, laneRight - laneLeft)
            centerX[i] = (laneLeft + laneRight) / 2f

            val tier = tiers[i]

            // Shrink the title to fit the lane, down to 80% of the nominal size.
            val rawTitleWidth = measureTextWidth(titleTextSize, tier.title)
            // The scale is linear in the width measured at nominal size. For example, raw 200 in a
            // lane of 180 gives 0.9×. A lane of 100 would give 0.5, which is clamped to 0.8, and
            // truncateToFit then cuts the rest.
            titleSizes[i] = if (rawTitleWidth > laneWidth && rawTitleWidth > 0f) {
                titleTextSize * max(0.8f, min(1f, laneWidth / rawTitleWidth))
            } else {
                titleTextSize
            }

            val truncated = truncateToFit(tier.title, titleSizes[i], laneWidth)
            // An empty result only comes from an empty title.
            if (truncated.isEmpty()) {
                lineLayouts[i] = TextRunData.EMPTY
            } else {
                // measureTextWidth changes both paint sizes, so they are set again to the fitted
                // size before the runs are measured.
                titlePaint.textSize = titleSizes[i]
                secondaryPaint.textSize = titleSizes[i]
                val tokens = TextTokens.extractTokens(truncated)
                // Split the title into alternating plain and token runs.
                val starts = ArrayList<Int>(tokens.size * 2 + 1)
                val ends = ArrayList<Int>(tokens.size * 2 + 1)
                val flags = ArrayList<Boolean>(tokens.size * 2 + 1)
                var cursor = 0
                // Token ranges are inclusive, so each token run ends at range.last + 1. The ranges
                // are taken in order. For example, in an 8-char string with one token 2..4, the
                // runs are [0,2) plain, [2,5) token and [5,8) plain.
                for (range in tokens) {
                    if (range.first > cursor) {
                        starts.add(cursor)
                        ends.add(range.first)
                        flags.add(false)
                    }
                    starts.add(range.first)
                    cursor = range.last + 1
                    ends.add(cursor)
                    flags.add(true)
                }
                if (cursor < truncated.length) {
                    starts.add(cursor)
                    ends.add(truncated.length)
                    flags.add(false)
                }
                val runWidths = FloatArray(starts.size)
                for (run in runWidths.indices) {
                    val paint = if (flags[run]) secondaryPaint else titlePaint
                    runWidths[run] = paint.measureText(truncated, starts[run], ends[run])
                }
                val runX = FloatArray(starts.size)
                var totalWidth = 0f
                for (run in runWidths.indices) {
                    totalWidth += runWidths[run]
                }
                // The runs are laid out left to right, so the whole line is centered on the lane
                // center.
                var x = centerX[i] - totalWidth / 2f
                for (run in runX.indices) {
                    runX[run] = x
                    x += runWidths[run]
                }
                // The run x positions go in last; onDraw uses layout.sizes as each run's x.
                lineLayouts[i] = TextRunData(
                    truncated,
                    starts.toIntArray(),
                    ends.toIntArray(),
                    flags.toBooleanArray(),
                    runX,
                )
            }

            val hasSubtitle = tier.subtitle.isNotEmpty()
            if (hasSubtitle) {
                // Shrink the subtitle to fit the lane, down to 75%, then ellipsize.
                subtitlePaint.textSize = subtitleTextSize
                val rawSubtitleWidth = subtitlePaint.measureText(tier.subtitle)
                subtitleSizes[i] = if (rawSubtitleWidth > laneWidth && rawSubtitleWidth > 0f) {
                    // This works like the title, but the floor is 75%. Whatever still overflows at
                    // that size is ellipsized at the end.
                    subtitleTextSize * max(0.75f, min(1f, laneWidth / rawSubtitleWidth))
                } else {
                    subtitleTextSize
                }
                subtitlePaint.textSize = subtitleSizes[i]
                subtitles[i] = if (subtitlePaint.measureText(tier.subtitle) > laneWidth) {
                    TextUtils.ellipsize(tier.subtitle, subtitlePaint, laneWidth, TextUtils.TruncateAt.END).toString()
                } else {
                    tier.subtitle
                }
            } else {
                subtitles[i] = ""
            }

            // Line heights are 1.2× the nominal sizes, not the shrunk ones, so block height and
            // position are the same for every tab.
            val blockHeight = titleHeight + if (hasSubtitle) textGap + subtitleHeight else 0f
            val blockTop = (h - blockHeight) / 2f

            titlePaint.textSize = titleSizes[i]
            titlePaint.getFontMetrics(fontMetrics)
            titleBaselines[i] =
                (titleHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2f + blockTop - fontMetrics.ascent

            if (hasSubtitle) {
                subtitlePaint.textSize = subtitleSizes[i]
                subtitlePaint.getFontMetrics(fontMetrics)
                subtitleBaselines[i] =
                    (subtitleHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2f +
                        (blockTop + titleHeight + textGap) - fontMetrics.ascent
            }
        }
    }

    /**
     * This sets both paints to the given size as a side effect. Callers that draw or measure
     * afterwards must set the size again.
     */
    private fun measureTextWidth(textSizePx: Float, equationStr: String): Float {
        titlePaint.textSize = textSizePx
        secondaryPaint.textSize = textSizePx
        return MixedFontText.measureMixedText(
            equationStr,
            TextTokens.extractTokens(equationStr),
            secondaryPaint,
            titlePaint,
        )
    }

    private val ellipsis = "\u2026"

    /**
     * Drops characters from the end, one code point at a time, and appends an ellipsis. It returns
     * the first candidate that fits. If even the bare ellipsis is too wide, it still returns the
     * ellipsis.
     */
    private fun truncateToFit(text: String, titleSize: Float, maxWidth: Float): String {
        if (measureTextWidth(titleSize, text) <= maxWidth) return text

        var end = text.length
        while (end > 0) {
            var cut = end - 1
            // Never split a surrogate pair.
            if (cut > 0 && text[cut].isLowSurrogate() && text[end - 2].isHighSurrogate()) {
                cut = end - 2
            }
            val prefix = text.substring(0, cut)
            val candidate = "$prefix$ellipsis"

            if (measureTextWidth(titleSize, candidate) <= maxWidth) {
                return candidate
            }

            end = cut
        }

        return ellipsis
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Tab width, outline and text fitting all depend on the view size.
        layoutTabs()
    }

    override fun onDraw(canvas: Canvas) {
        // This skips drawing until layoutTabs has run with a real size.
        if (tiers.isEmpty() || tabWidth <= 0f) return

        // The outline is drawn first so the text sits on top of it.
        canvas.drawPath(tabOutline, indicatorPaint)

        for (i in tiers.indices) {
            // Only the selected tab uses its tier's own accent color; every other tab uses the
            // shared unselected color.
            val accent = if (i == selectedIndex) tiers[i].accent else unselectedColor

            titlePaint.textSize = titleSizes[i]
            titlePaint.color = accent
            secondaryPaint.textSize = titleSizes[i]
            secondaryPaint.color = accent

            val layout = lineLayouts[i]
            for (runIndex in layout.starts.indices) {
                canvas.drawText(
                    layout.text,
                    layout.starts[runIndex], layout.ends[runIndex],
                    layout.sizes[runIndex],
                    titleBaselines[i],
                    if (layout.flags[runIndex]) secondaryPaint else titlePaint
                )
            }
            if (subtitles[i].isNotEmpty()) {
                subtitlePaint.textSize = subtitleSizes[i]
                canvas.drawText(subtitles[i], centerX[i], subtitleBaselines[i], subtitlePaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (tiers.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // A release counts as a tap only if it stays under the slop on both axes from the
                // matching down.
                if (abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop && tabWidth > 0f) {
                    val index = (event.x / tabWidth).toInt()
                    // Taps on the selected tab, or on the empty half-slot next to a lone tier, do
                    // nothing. The selection itself does not change here; the listener has to call
                    // setSelectedIndex.
                    if (index in tiers.indices && index != selectedIndex) {
                        super.performClick()
                        onTierClick?.invoke(index)
                    }
                }
            }
        }
        // Consume the whole gesture.
        return true
    }
}

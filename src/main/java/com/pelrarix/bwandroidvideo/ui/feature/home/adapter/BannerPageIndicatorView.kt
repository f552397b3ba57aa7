/*
 * Draws page dots for a banner pager: setNumberOfPages builds the dot views, then setCurrentPage
 * moves the highlight. Both end in refreshDots, which colours each dot and sets its scale. For
 * more than five pages it shows a five-dot window around the current page and shrinks the dots at
 * an edge that has more pages beyond it. setCurrentPage clamps against numberOfPages, so the page
 * count must be set first; until then every index clamps to 0.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

/**
 * 轮播页码指示器：最多显示 5 个圆点（超出部分滑动窗口）。
 * 窗口滑动时：边界项缩小到 0.5、次边界项缩小到 0.75。
 */
class BannerPageIndicatorView constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    internal val dotSize =
        resources.getDimensionPixelSize(R.dimen.dp_6)
    internal val dotSpacing = resources.getDimensionPixelSize(R.dimen.dp_8)

    internal var numberOfPages = 0

    private var currentPage = 0

    init {
        orientation = HORIZONTAL
    }

    fun setNumberOfPages(count: Int) {
        // A repeated count returns early, so the call neither rebuilds the dots nor re-clamps
        // currentPage; a negative count is stored as 0.
        if (count == numberOfPages) return
        numberOfPages = if (count < 0) 0 else count
        removeAllViews()
        // With zero or one page the indicator is hidden and has no children, which also makes
        // refreshDots return at once.
        if (numberOfPages <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // At most five views are created; with, say, 12 pages the same five views are reused as a
        // sliding window by refreshDots.
        val initCount = minOf(numberOfPages, MAX_VISIBLE_DOTS)
        for (i in 0 until initCount) {
            val dot = View(context)
            val lp = LayoutParams(dotSize, dotSize)
            if (i > 0) {
                lp.marginStart = dotSpacing
            }
            dot.layoutParams = lp
            dot.background = ContextCompat.getDrawable(dot.context, R.drawable.bg_dot_inactive)
            addView(dot)
        }
        // Keeps the previous current page inside the new range, e.g. page 7 with a new count of 4
        // becomes 3; this first draw is not animated.
        currentPage = currentPage.coerceAtMost(numberOfPages - 1).coerceAtLeast(0)
        refreshDots(false)
    }

    fun setCurrentPage(index: Int) {
        // Clamps into 0..count-1, or to 0 when there are no pages, e.g. index 9 with 6 pages
        // becomes 5; an unchanged page skips the redraw.
        val clamped = index.coerceIn(0, (numberOfPages - 1).coerceAtLeast(0))
        if (clamped == currentPage) return
        currentPage = clamped
        refreshDots(true)
    }

    private fun refreshDots(animated: Boolean) {
        if (childCount == 0) return
        val total = numberOfPages
        if (total <= MAX_VISIBLE_DOTS) {
            for (i in 0 until childCount) {
                val dot = getChildAt(i)
                animateDotScale(dot, 1f, animated)
                dot.setBackgroundResource(if (i == currentPage) R.drawable.bg_dot_active else R.drawable.bg_dot_inactive)
            }
            return
        }
        // Centres the window on the current page where it can: with 10 pages, page 1 gives start
        // 0, page 5 gives start 3 and page 8 gives start 5, so the window never runs past the last
        // page.
        val windowStart = when {
            currentPage <= 2 -> 0
            currentPage >= total - 3 -> total - MAX_VISIBLE_DOTS
            else -> currentPage - 2
        }
        // An edge is shrunk only when pages lie beyond it: with start 3 of 10, both edges apply,
        // so dots 0 and 4 scale to 0.5, dots 1 and 3 to 0.75, and dot 2 (page 5) stays full size.
        val showLeftEdge = windowStart > 0
        val showRightEdge = windowStart + MAX_VISIBLE_DOTS < total
        for (i in 0 until MAX_VISIBLE_DOTS) {
            val pageIndex = windowStart + i
            val dot = getChildAt(i)
            val scale = when {
                showLeftEdge && i == 0 -> 0.5f
                showLeftEdge && i == 1 -> 0.75f
                showRightEdge && i == MAX_VISIBLE_DOTS - 1 -> 0.5f
                showRightEdge && i == MAX_VISIBLE_DOTS - 2 -> 0.75f
                else -> 1f
            }
            animateDotScale(dot, scale, animated)
            dot.setBackgroundResource(if (pageIndex == currentPage) R.drawable.bg_dot_active else R.drawable.bg_dot_inactive)
        }
    }

    companion object {
        private const val MAX_VISIBLE_DOTS = 5

        /**
         * Without animation, any running scale animation is cancelled first so it cannot overwrite
         * the value set directly. With animation, a 200 ms animation starts only when the dot is
         * not already at the target scale.
         */
        private fun animateDotScale(dot: View, scale: Float, animated: Boolean) {
            if (!animated) {
                dot.animate().cancel()
                dot.scaleX = scale
                dot.scaleY = scale
                return
            }
            if (dot.scaleX != scale || dot.scaleY != scale) {
                dot.animate().scaleX(scale).scaleY(scale).setDuration(200).start()
            }
        }
    }
}

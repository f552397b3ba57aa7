/*
 * Shows up to eight ranking cards in a two-column grid of at most four rows. The cards are
 * inflated once in the constructor and added as children. onMeasure takes a column width from the
 * available width minus one horizontal gap and gets the row height from calculateItemHeight. It
 * sizes the grid from itemCount, and onLayout then places each visible card by its index, mirrored
 * in right-to-left layouts. When both measure specs were EXACTLY and the view is attached and
 * sized, requestLayout only forces this view's layout and posts one runnable from the
 * ViewIsolator. onDetachedFromWindow cancels that runnable if it is still pending.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRankingCardBinding
import app.ui.grid.calculateItemHeight
import app.home.recommend.VideoItemHolder
import relayout.ViewIsolator

class RankingPageView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * Exactly eight holders; holder i goes to row i / 2 and column i % 2, so eight holders fill
     * the four rows onMeasure allows.
     */
    internal val holders = List(8) { _ ->
        VideoItemHolder(ItemRecommendRankingCardBinding.inflate(LayoutInflater.from(context), this, false)).also {
            addView(it.binding.root)
        }
    }

    // Still null while the superclass constructor calls requestLayout(), so every use checks for it.
    private val relayoutHelper: ViewIsolator? = ViewIsolator(this)

    override fun onDetachedFromWindow() {
        val helper = relayoutHelper
        // The flag is cleared together with the removed callback, so a requestLayout after
        // reattaching can post again.
        if (helper != null && helper.isPending) {
            helper.isPending = false
            helper.view.removeCallbacks(helper.runnable)
        }
        super.onDetachedFromWindow()
    }

    var onItemClick: (VideoItem) -> Unit = {}
        set(value) {
            field = value
            // Only assignments pass through here; the initial {} is never pushed to the holders.
            holders.forEach { it.onItemClickListener = value }
        }

    var items: List<VideoItem>? = null

    /**
     * Read only by onMeasure to choose the row count; setting it does not request a layout.
     */
    var itemCount: Int = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val h = resources.getDimensionPixelSize(R.dimen.memberRankingCardHGap)
        val v = resources.getDimensionPixelSize(R.dimen.memberRankingCardVGap)
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        // This is the content width, not a coordinate; it is used to mirror columns in
        // right-to-left layouts.
        val right = (width - paddingLeft - paddingRight).coerceAtLeast(0)

        holders.forEachIndexed { index, holder ->
            val itemView = holder.binding.root
            if (itemView.visibility == View.GONE) return@forEachIndexed
            
            val col = index % 2
            val row = index / 2

            val offsetX = col * (itemView.measuredWidth + h)
            // With a content width of 500, cards 240 wide and a gap of 20, column 0 gets l = 260 +
            // paddingLeft and column 1 gets l = paddingLeft.
            val l = if (isRtl) right - offsetX - itemView.measuredWidth + paddingLeft
            else offsetX + paddingLeft
            
            val t = row * (itemView.measuredHeight + v) + paddingTop
            val r = l + itemView.measuredWidth
            val b = t + itemView.measuredHeight
            itemView.layout(l, t, r, b)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Recorded on every measure pass so that requestLayout can tell whether a child change
        // could alter this view's own size.
        relayoutHelper?.isFixedSize =
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY &&
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY

        val w = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val right = if (w < 0) 0 else w
        val gap = resources.getDimensionPixelSize(R.dimen.memberRankingCardHGap)
        
        // A width spec of 720 with no padding and a gap of 24 gives columns (720 - 24) / 2 = 348
        // wide.
        val colWidth = ((right - gap) / 2).coerceAtLeast(0)
        val rowHeight = resources.calculateItemHeight(colWidth)
        
        val widthSpec = MeasureSpec.makeMeasureSpec(colWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)

        holders.forEach {
            if (it.binding.root.visibility != View.GONE) {
                it.binding.root.measure(widthSpec, heightSpec)
            }
        }

        // The count is rounded up to whole rows, so 5 items give 3 rows, 0 items still give 1 row,
        // and more than 8 items are capped at 4 rows.
        val rowCount = ((itemCount + 1) / 2).coerceIn(1, 4)
        val gridHeight = rowHeight * rowCount + (rowCount - 1) * resources.getDimensionPixelSize(R.dimen.memberRankingCardVGap)
        val desiredHeight = gridHeight + paddingTop + paddingBottom

        // The requested width is the spec size itself, so the result matches whatever the parent
        // offered.
        val finalWidth = resolveSize(w + paddingLeft + paddingRight, widthMeasureSpec)
        val finalHeight = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun requestLayout() {
        // With an exact size, only mark this view for layout and defer the work to a posted runnable.
        val helper = relayoutHelper
        if (helper != null && helper.isFixedSize) {
            val view = helper.view
            // An unattached or zero-sized view falls through to the normal requestLayout.
            if (view.isAttachedToWindow && view.width > 0 && view.height > 0) {
                view.forceLayout()
                // The pending flag merges repeated requests into one posted runnable until it runs
                // or is cancelled.
                if (!helper.isPending) {
                    helper.isPending = true
                    view.post(helper.runnable)
                }
                return
            }
        }
        super.requestLayout()
    }
}

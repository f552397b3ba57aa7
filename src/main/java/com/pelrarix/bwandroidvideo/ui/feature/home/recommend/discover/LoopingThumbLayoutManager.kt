/*
 * Lays out a horizontal carousel in which the item whose slot lines up with the scroll edge plus
 * paddingStart is widened from itemSize to peekWidth. Its height is blended from itemMargin to
 * cornerRadius in the same way. The scroll position is one float, scrollOffset, kept in range by
 * clampOffsetToItem. Each layout pass and each scroll scraps all children and rebinds only the
 * positions whose slots fall in the viewport, plus one slot on each side. Each rebound child is
 * sized and placed from its distance to that edge, and leftover scrap is recycled.
 * scrollToPosition only stores a position, which the next onLayoutChildren turns into an offset.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.discover.CarouselMetrics
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

class LoopingThumbLayoutManager(@JvmField val loopModel: CarouselMetrics) : RecyclerView.LayoutManager() {
    /**
     * Starts at item 0's offset; the field is public, so outside code can read or set it directly.
     */
    @JvmField var scrollOffset: Float = loopModel.itemOffset(0)
    private var pendingPosition: Int = RecyclerView.NO_POSITION

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * Uses the adapter count known to the LayoutManager, so a single item cannot scroll.
     */
    override fun canScrollHorizontally(): Boolean = itemCount > 1

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val count = state.itemCount
        if (count == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        if (pendingPosition != RecyclerView.NO_POSITION) {
            // An out-of-range requested position is coerced to the first or last item.
            scrollOffset = loopModel.itemOffset(pendingPosition.coerceIn(0, count - 1))
            pendingPosition = RecyclerView.NO_POSITION
        }

        // Clamped on every pass, so an offset stays valid after the item count shrinks.
        scrollOffset = loopModel.clampOffsetToItem(scrollOffset, count)
        layoutItems(recycler, count)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        val count = state.itemCount
        if (count == 0 || childCount == 0) return 0

        val target = scrollOffset + dx
        val next = loopModel.clampOffsetToItem(target, count)
        // Returning less than dx once clamping stops the scroll tells RecyclerView it has reached
        // an end.
        val consumed = (next - scrollOffset).roundToInt()
        scrollOffset = next
        layoutItems(recycler, count)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    private fun layoutItems(recycler: RecyclerView.Recycler, itemCount: Int) {
        detachAndScrapAttachedViews(recycler)
        val viewportWidth = width.toFloat()
        val loopState = loopModel
        val visibleRange = if (itemCount <= 0 || viewportWidth <= 0f) {
            IntRange.EMPTY
        } else {
            val stepWidth = loopState.itemStep
            // With a step of 200, an offset of 450 and a 1000 px viewport, the range is
            // floor(2.25) - 1 = 1 through ceil(7.25) + 1 = 9, then clamped to the item count.
            val startItem = floor(scrollOffset / stepWidth).toInt() - 1
            val endItem = ceil((scrollOffset + viewportWidth) / stepWidth).toInt() + 1
            val clampedStart = startItem.coerceAtLeast(0)
            val clampedEnd = endItem.coerceAtMost(itemCount - 1)
            if (clampedStart <= clampedEnd) {
                clampedStart..clampedEnd
            } else {
                IntRange.EMPTY
            }
        }

        for (adapterPosition in visibleRange) {
            val view = recycler.getViewForPosition(adapterPosition)
            addView(view)

            val stepWidth = loopState.itemStep
            val pageEdge = scrollOffset + loopState.paddingStart
            // Only this slot and the next lie within one step of the edge, so they are the only
            // ones that can be widened.
            val page = floor(pageEdge / stepWidth).toInt()
            
            // Extra width taken by the enlarged items in front of this one.
            var pageExpansion = 0f
            for (pageIndex in page..(page + 1)) {
                // Only widened items before this one push it to the right.
                if (pageIndex < adapterPosition) {
                    val itemStartPosition = pageIndex * stepWidth - loopState.paddingStart - scrollOffset
                    val distanceFactor = abs(itemStartPosition / stepWidth)
                    val widthDiff = loopState.peekWidth - loopState.itemSize
                    pageExpansion += widthDiff * max(0f, 1f - distanceFactor)
                }
            }

            val startItemPosition = adapterPosition * stepWidth - loopState.paddingStart - scrollOffset
            // An item half a step from the edge gets an effect of 0.5, so its width is itemSize +
            // 0.5 × (peekWidth - itemSize); at a full step or more it stays at itemSize.
            val currentEffect = max(0f, 1f - abs(startItemPosition / stepWidth))
            
            val peekW = loopState.peekWidth
            val itemW = loopState.itemSize
            val scaledWidth = (peekW - itemW) * currentEffect + itemW

            val peekH = loopState.cornerRadius
            val itemH = loopState.itemMargin
            val scaledHeight = (peekH - itemH) * currentEffect + itemH
            // Top is set to itemSpacing minus the height, so every item's bottom lines up at
            // itemSpacing before rounding.
            val verticalRadiusOffset = loopState.itemSpacing - scaledHeight

            val intWidth = scaledWidth.roundToInt()
            val intHeight = scaledHeight.roundToInt()

            view.measure(
                View.MeasureSpec.makeMeasureSpec(intWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(intHeight, View.MeasureSpec.EXACTLY),
            )

            // The left edge is the item's plain slot start, shifted right by the widening of the
            // items before it.
            val left = (adapterPosition * stepWidth + pageExpansion - scrollOffset).roundToInt()
            val top = verticalRadiusOffset.roundToInt()
            layoutDecorated(view, left, top, left + intWidth, top + intHeight)
        }

        // The list is copied because recycling changes scrapList; what remains is every view not
        // reused in this pass.
        recycler.scrapList
            .toList()
            .forEach { removeAndRecycleView(it.itemView, recycler) }
    }
}

/*
 * Snaps the banner's pager to the page nearest its current scroll offset, jumping without
 * animation, and reports whether it did. It reads the first visible item of the pager's
 * RecyclerView, picks that page or the next one depending on whether more than half of it has
 * scrolled off, and remaps loop edge pages when infinite looping is on. It returns false while the
 * list is scrolling, awaiting layout or adapter updates, or has nothing to measure.
 */
package app.home2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.youth.banner.Banner

internal class BannerPageScroller(private val banner: Banner<*, *>) {
    /** Set by the banner's touch listener from a press until its release or cancel. */
    var touching = false

    fun isTouching(): Boolean = touching

    fun scrollToNextItem(): Boolean {
        val viewPager2 = banner.viewPager2
        // The first child of a ViewPager2 is its internal RecyclerView.
        val view = viewPager2.getChildAt(0) ?: return false
        val recyclerView = view as? RecyclerView ?: return false
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return false
        }
        if (recyclerView.isLayoutRequested || recyclerView.hasPendingAdapterUpdates()) {
            return false
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val pos = layoutManager.findFirstVisibleItemPosition()
        if (pos == RecyclerView.NO_POSITION) {
            return false
        }
        val itemView = layoutManager.findViewByPosition(pos) ?: return false
        val horizontal = viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        val offset = if (horizontal) {
            itemView.left - recyclerView.paddingLeft
        } else {
            itemView.top - recyclerView.paddingTop
        }
        val containerSize = if (horizontal) {
            recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        } else {
            recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom
        }
        val settled = viewPager2.scrollState == ViewPager2.SCROLL_STATE_IDLE
        val itemCount = banner.itemCount
        val infiniteLoop = banner.isInfiniteLoop
        val target = when {
            containerSize <= 0 || itemCount <= 0 || pos < 0 -> NoPageMarker.noPage
            offset == 0 && settled -> NoPageMarker.noPage
            else -> {
                // With a 1000 px container, offset -600 gives 1200 > 1000 so the next page is
                // chosen, while -400 gives 800 and keeps the current one.
                val passedHalf = -offset * 2 > containerSize
                SnapTo(
                    (if (passedHalf) pos + 1 else pos).coerceIn(0, itemCount - 1).let { target ->
                        when {
                            // In a loop of 5 items, target 0 maps to 3 and target 4 maps to 1;
                            // with looping off or fewer than 3 items the target is kept.
                            !infiniteLoop || itemCount < 3 -> target
                            target == 0 -> itemCount - 2
                            target == itemCount - 1 -> 1
                            else -> target
                        }
                    }
                )
            }
        }
        val snapTarget = target as? SnapTo ?: return false
        val page = snapTarget.page
        // ViewPager2 ignores setCurrentItem for the page it already shows while idle, so in that
        // case the layout manager is moved directly to realign the page.
        if (viewPager2.currentItem == page && viewPager2.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            layoutManager.scrollToPositionWithOffset(page, 0)
        } else {
            viewPager2.setCurrentItem(page, false)
        }
        return true
    }
}

/*
 * Saves and restores the list position as a first-visible item plus pixel offset, and derives the
 * top state from such an anchor.
 */
package app.home.channel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ScrollAnchorUtils {
    fun restoreScrollAnchor(recyclerView: RecyclerView, anchor: HomeScrollAnchor) {
        when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                manager.scrollToPositionWithOffset(anchor.position, anchor.offset)
            }
            else -> {
                // Managers other than LinearLayoutManager restore only the position, losing the
                // offset.
                recyclerView.scrollToPosition(anchor.position)
            }
        }
    }

    fun captureScrollAnchor(recyclerView: RecyclerView): HomeScrollAnchor? {
        val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val position = linearLayoutManager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) {
            return null
        }
        val itemView = linearLayoutManager.findViewByPosition(position) ?: return null
        val topInset = recyclerView.paddingTop
        // Offset is measured from the top padding, matching scrollToPositionWithOffset; e.g.
        // padding 24 and item top -76 give offset -100.
        return HomeScrollAnchor(position, itemView.top - topInset)
    }

    /** The list counts as at the top while the first item is within 2px of its resting place. */
    fun computeAnchorState(anchor: HomeScrollAnchor?): HomeTopState {
        if (anchor == null) {
            return HomeTopState.INITIAL
        }
        val atTop = anchor.position == 0 && kotlin.math.abs(anchor.offset) <= 2
        // Progress is how far the first visible item has scrolled up past the padding: anchor (0,
        // -100) gives 100, (3, 20) gives 0, and (0, -2) counts as at top.
        val collapseProgress = if (atTop) 0 else (-anchor.offset).coerceAtLeast(0)
        return HomeTopState(atTop, collapseProgress)
    }
}

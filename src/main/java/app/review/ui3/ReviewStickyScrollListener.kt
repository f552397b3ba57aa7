/*
 * Toggles the sticky filter bar of a ReviewStickyScrollController as the list scrolls. It shows
 * the bar once the inline filter row has moved past the top and keeps the controller's visible
 * flag in step. For example, a first visible position of 1 with a top of -4 shows the bar, and
 * position 0 hides it.
 */
package app.review.ui3

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ReviewStickyScrollListener(
    private val panel: ReviewStickyScrollController,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = panel.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Show the sticky filter once the inline filter row (position 1) has started to scroll off the top.
        val shouldShow = firstVisibleItem != RecyclerView.NO_POSITION &&
            firstVisibleItem >= 1 &&
            (firstVisibleItem > 1 || (layoutManager.findViewByPosition(1)?.top ?: 0) < 0)
        // Returning early when nothing changed means visibility is set only on transitions.
        if (shouldShow == panel.visible) return
        panel.visible = shouldShow
        panel.stickyBar.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}

/*
 * Tracks each tab's vertical scroll offset by summing dy, clamped at 0, and reports it on every
 * scroll event. On downward scrolls it also calls loadMoreCallback whenever the last visible
 * position falls within the final three items.
 */
package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab

class TabScrollListener(
    private val controller: PagesController,
    private val tab: UserDetailTab,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val current = (controller.scrollOffsets[tab] ?: 0) + dy
        val next = if (current < 0) 0 else current
        controller.scrollOffsets[tab] = next
        controller.scrollCallback(tab, next)
        if (dy <= 0) return

        val layoutManager = rv.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        val last = linearLayoutManager?.findLastVisibleItemPosition() ?: return
        val itemCount = rv.adapter?.itemCount ?: 0
        // itemCount covers the whole adapter of the list; with 20 items, positions 17 and beyond
        // trigger loading.
        val threshold = itemCount - 3
        if (last >= threshold) {
            controller.loadMoreCallback(tab)
        }
    }
}

/*
 * Calls the panel's load-more callback when the user scrolls down near the end of the results
 * while the footer is hidden.
 */
package app.callback

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.state.HiddenState
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchPanelView

class LoadMoreScrollListener(
    private val panel: DetailTitleSearchPanelView,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || panel.footerState != HiddenState) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = panel.resultsAdapter.itemCount
        // With 20 results, any last visible position of 16 or more fires the callback on every
        // such scroll event, so the presenter's loading guard is what stops repeats.
        if (lastVisibleItemPosition >= itemCount - 4) {
            panel.onLoadMore?.invoke()
        }
    }
}

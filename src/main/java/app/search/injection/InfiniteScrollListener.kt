/*
 * Asks the fragment's presenter for more results only on downward scrolls that come near the end
 * of the adapter's results.
 */
package app.search.injection

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment

internal class InfiniteScrollListener(
    val layoutManager: LinearLayoutManager,
    val fragment: SearchResultListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and scrolls with no vertical movement (dy of zero or less) never trigger
        // loading.
        if (dy <= 0) return
        val last = layoutManager.findLastVisibleItemPosition()
        // With 20 results, any last visible position from 16 on triggers the call.
        if (last >= fragment.adapter.results.size - 4) {
            fragment.presenter.loadMore()
        }
    }
}

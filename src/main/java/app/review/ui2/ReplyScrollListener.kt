/*
 * Pages in more replies as the user scrolls down near the end of the list. The presenter ignores
 * the request while a page is loading or when no more pages remain.
 */
package app.review.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ReplyScrollListener(private val sheet: ReviewDetailView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and passes with a dy of 0 are skipped, so only scrolling down can trigger
        // paging.
        if (dy > 0) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Load the next page once the last few items come into view.
            if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 4) {
                sheet.presenter.loadMoreReplies()
            }
        }
    }
}

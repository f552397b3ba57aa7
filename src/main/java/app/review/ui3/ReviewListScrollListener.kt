/*
 * On a downward scroll, calls owner.presenter.loadMore once the last visible item is within the
 * final four positions; with 20 items this starts at position 16.
 */
package app.review.ui3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ReviewListScrollListener(private val owner: ReviewPanel) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val lm = recyclerView.layoutManager as LinearLayoutManager
        if (lm.findLastVisibleItemPosition() >= lm.itemCount - 4) owner.presenter.loadMore()
    }
}

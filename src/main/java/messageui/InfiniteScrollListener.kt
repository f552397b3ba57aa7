/*
 * Asks the list presenter for the next page when a downward scroll brings the last visible row
 * within four rows of the end of the list.
 */
package messageui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListActivity

class InfiniteScrollListener(
    private val activity: MessageListActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and horizontal-only scrolls (dy of zero) never trigger loading.
        if (dy <= 0) return
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val visibleLast = lm.findLastVisibleItemPosition()
        val total = lm.itemCount
        // With 20 items, position 16 or later calls loadMore, which skips the call itself while a
        // page is loading or no pages remain.
        if (visibleLast >= total - 4) {
            activity.presenter.loadMore()
        }
    }
}

/*
 * Asks the presenter for the next history page on a downward scroll once the last visible row is
 * within three of the adapter's end, for example at position 17 or later with 20 items; loadMore's
 * own flags drop repeat calls.
 */
package history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity

class HistoryScrollListener(
    private val activity: HistoryActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItem >= activity.historyAdapter.items.size - 3) {
            activity.presenter.loadMore()
        }
    }
}

/*
 * Asks the presenter for the next page when a downward scroll brings the list within three items
 * of its end.
 */
package app.comingsoon2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity

class ComingSoonScrollListener(
    private val activity: ComingSoonActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and horizontal-only scrolls (dy of 0) never trigger paging.
        if (dy <= 0) {
            return
        }

        val manager = rv.layoutManager as LinearLayoutManager
        val lastVisible = manager.findLastVisibleItemPosition()

        with(activity) {
            // With 20 items, the call fires once position 17 or later is visible. It is repeated
            // on every further downward scroll event in that range.
            if (lastVisible >= videoAdapter.itemCount - 3) {
                presenter.loadMore()
            }
        }
    }
}

/*
 * Asks the presenter to load more rows when the list scrolls downward to within three items of the
 * adapter's end.
 */
package app.mycollection

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity

class LoadMoreScrollListener(
    private val activity: MyCollectionActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and zero-delta callbacks return early, so loading is only requested while
        // scrolling down.
        if (dy <= 0) {
            return
        }
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Example: with 20 items, a last visible position of 17 or more calls loadMore.
        if (lastVisiblePosition >= activity.playlistAdapter.itemCount - 3) {
            activity.presenter.loadMore()
        }
    }
}

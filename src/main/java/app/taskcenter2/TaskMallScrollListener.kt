/*
 * Asks the presenter for the next mall page when the user scrolls down to within two items of the
 * end.
 */
package app.taskcenter2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity

class TaskMallScrollListener(
    private val activity: TaskMallActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val lastVisible = manager.findLastVisibleItemPosition()
        // With 20 items, a last visible position of 18 or more triggers it. Repeated scroll events
        // rely on the presenter's guard against duplicates.
        if (lastVisible >= activity.itemAdapter.itemCount - 2) {
            activity.presenter.onLoadMore()
        }
    }
}

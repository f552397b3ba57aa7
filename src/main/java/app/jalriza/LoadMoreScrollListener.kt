/*
 * Asks the presenter to load more when a downward scroll brings the last visible row within four
 * items of the adapter's end.
 */
package app.jalriza

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment

class LoadMoreScrollListener(
    val fragment: JalriZaFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = rv.layoutManager as? LinearLayoutManager?: return
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val totalCount = fragment.adapter.itemCount
        // With 20 items, positions 16 to 19 trigger. With an empty adapter the threshold is -4,
        // and the no-position value -1 passes it.
        if (lastVisiblePosition >= totalCount - 4) {
            fragment.presenter.loadMore()
        }
    }
}

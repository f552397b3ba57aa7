/*
 * On a downward scroll, asks the presenter for the next page once the last visible position is
 * within the final four, e.g. position 16 of 20 items.
 */
package app.filter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment

class FilterScrollListener(val fragment: FilterContentFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val lm = recyclerView.layoutManager as GridLayoutManager
            if (lm.findLastVisibleItemPosition() >= fragment.adapter.getItemCount() - 4) fragment.presenter.loadMore()
        }
    }
}

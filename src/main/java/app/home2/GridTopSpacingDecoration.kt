/*
 * Adds a top gap, taken from a dimension resource, above every cell past the first row of a grid,
 * so later rows are spaced apart while the first row stays flush.
 */
package app.home2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

internal class GridTopSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any layout manager that is not a GridLayoutManager gets no offset at all.
        val lm = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = lm.spanCount
        if (spanCount <= 0) return

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // This counts adapter positions, not span sizes: with spanCount 4, positions 0 to 3 get no
        // gap and position 4 onward get one.
        if (position >= spanCount) {
            // Top space for every grid row after the first.
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.adjusted_dp_12)
        }
    }
}

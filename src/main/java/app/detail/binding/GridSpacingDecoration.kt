/*
 * Item decoration that spaces one-span grid cells so every column keeps the same width, and puts a
 * vertical gap above every row except a group's first row. A group starts at the adapter start or
 * just after a full-width item. Items whose span size is not 1 get no offsets.
 */
package app.detail.binding

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spacing: Int,
    val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (layoutParams.spanSize != 1) return

        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = manager.spanCount
        val spanIndex = layoutParams.spanIndex
        // For example, with spacing 12 and 3 spans, the left/right offsets are 0/8, 4/4 and 8/0,
        // so each cell loses 8 and each gap totals 12.
        outRect.left = spanIndex * spacing / spanCount
        outRect.right = spacing - (spanIndex + 1) * spacing / spanCount

        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position is not treated as first, so it gets the top gap.
        val firstInGroup = if (position == RecyclerView.NO_POSITION) {
            false
        } else {
            // This is the row's first position when the cells before it in the row each take one
            // span; the row opens a group if that position is 0 or the item before it fills the
            // whole row.
            val firstPositionInGroup = position - spanIndex
            firstPositionInGroup <= 0 ||
                manager.spanSizeLookup.getSpanSize(firstPositionInGroup - 1) == manager.spanCount
        }
        outRect.top = if (firstInGroup) 0 else verticalSpacing
    }
}

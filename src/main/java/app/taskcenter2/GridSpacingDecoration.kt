/*
 * Adds gutters to a two-column grid: a half gap on each side of the centre line, and a full gap
 * above every item past position 1. Items spanning both columns get no offsets.
 */
package app.taskcenter2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (params.spanSize == 2) return
        val column = params.spanIndex
        val isLeftColumn = column == 0
        // With spacing 16 the columns get 8 + 8 between them; with an odd 15 they get 7 + 7.
        outRect.left = if (isLeftColumn) 0 else spacing / 2
        outRect.right = if (isLeftColumn) spacing / 2 else 0
        outRect.top = if (parent.getChildAdapterPosition(view) >= 2) spacing else 0
    }
}

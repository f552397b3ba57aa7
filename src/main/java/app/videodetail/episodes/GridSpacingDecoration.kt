/*
 * Splits spacing between neighbouring grid cells, leaving the outer left, right and top edges
 * flush.
 */
package app.videodetail.episodes

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        
        val lm = parent.layoutManager as? GridLayoutManager
        val spanCount = lm?.spanCount ?: 4
        val half = spacing / 2
        
        // With 4 spans and spacing 10, half is 5. Position 5 sits in column 1 and gets 5 on every
        // side, while position 0 gets 0 on its left and top.
        val col = pos % spanCount
        
        outRect.left = if (col == 0) 0 else half
        outRect.right = if (col == spanCount - 1) 0 else half
        outRect.top = if (pos < spanCount) 0 else half
        outRect.bottom = half
    }
}

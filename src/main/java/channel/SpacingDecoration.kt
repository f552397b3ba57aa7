/*
 * Spaces grid items by half of spacing between neighbours and leaves no gap on the outer left,
 * right and top edges. The column count comes from the GridLayoutManager, or defaults to 4.
 */
package channel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val manager = parent.layoutManager as? GridLayoutManager
        val spanCount = manager?.spanCount ?: 4
        val halfSpace = spacing / 2
        // For example, with spacing 8 and span 4, position 5 is column 1 of the second row and
        // gets 4 on every side.
        val column = position % spanCount
        outRect.left = if (column == 0) 0 else halfSpace
        outRect.right = if (column == spanCount - 1) 0 else halfSpace
        outRect.top = if (position < spanCount) 0 else halfSpace
        outRect.bottom = halfSpace
    }
}

/*
 * Adds offsets to a three-column grid whose adapter position 0 is a full-width header, so every
 * column ends up equally wide.
 */
package app.filter2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int,
    private val topSpacing: Int
) : RecyclerView.ItemDecoration() {

    private val columns = 3

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The header at position 0 and views with no position (-1) get no offsets.
        if (position <= 0) return

        // Each cell loses spacing*2/3 in total, split by column. With spacing 30, column 0 gets
        // left 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0.
        val column = (position - 1) % columns
        outRect.left = column * spacing / columns
        outRect.right = spacing - (column + 1) * spacing / columns
        outRect.top = topSpacing
    }
}

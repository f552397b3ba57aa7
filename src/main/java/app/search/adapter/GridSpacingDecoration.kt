/*
 * Spaces the cells of a 4-column grid evenly and adds top spacing to every row after the first.
 */
package app.search.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With spacing 16, columns get left/right insets of 0/12, 4/8, 8/4 and 12/0, so every gap
        // is 16.
        val column = position % 4
        outRect.left = column * spacing / 4
        outRect.right = spacing - (column + 1) * spacing / 4
        if (position >= 4) outRect.top = spacing
    }
}

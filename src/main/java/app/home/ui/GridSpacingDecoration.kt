/*
 * Adds spacing around grid cells that do not span the whole row. Cells as wide as spanCount get no
 * offsets.
 */
package app.home.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return

        if (lp.spanSize == gridLayoutManager.spanCount) return

        val half = verticalSpacing / 2

        // Span 0 takes the full horizontal gap on its left and half of verticalSpacing on its
        // right. Any other span index gets the mirror image. With horizontalSpacing 24 and
        // verticalSpacing 16, a left cell gets left 24, right 8 and top 16.
        if (lp.spanIndex == 0) {
            outRect.left = horizontalSpacing
            outRect.right = half
        } else {
            outRect.left = half
            outRect.right = horizontalSpacing
        }
        outRect.top = verticalSpacing
    }
}

/*
 * Adds right-hand spacing after every item except the final one, giving a gap between neighbouring
 * items and none after the last.
 */
package app.ui.image2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // isLast is true for positions before the final one. Example: with 4 items and spacing 10,
        // positions 0 to 2 get 10 and position 3 gets 0. A view with no adapter position also gets
        // 0.
        val isLast = position != RecyclerView.NO_POSITION && position < itemCount - 1
        outRect.right = if (isLast) spacing else 0
    }
}

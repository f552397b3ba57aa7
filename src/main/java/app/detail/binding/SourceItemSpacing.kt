/*
 * Adds a fixed left gap before each item after the first, so space appears only between
 * neighbouring chips.
 */
package app.detail.binding

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SourceItemSpacing(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset, and so does a view with no adapter position (-1).
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
    }
}

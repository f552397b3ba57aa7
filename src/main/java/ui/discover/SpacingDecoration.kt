/*
 * Adds a fixed gap on the leading side of every item except the first: on the left in
 * left-to-right layouts and on the right in right-to-left layouts.
 */
package ui.discover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 除首项外在每项前留出间距，RTL 时放在右侧
 */
class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Both the first item (position 0) and a view with no adapter position (-1) get no offset.
        // With spacing 8, item 1 and every later item get 8 px before them.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                outRect.right = spacing
            } else {
                outRect.left = spacing
            }
        }
    }
}

/*
 * Adds left spacing before every item except the first, so gaps fall only between items. With
 * spacing 8, item 0 gets 0 and item 1 gets 8. A view without an adapter position (-1) also gets 0.
 */
package app.calendar

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class LeftSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position > 0) spacing else 0
    }
}

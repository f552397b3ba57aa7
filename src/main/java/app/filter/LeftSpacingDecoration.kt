/*
 * Adds a fixed left gap to every RecyclerView item except position 0, so spacing appears only
 * between items.
 */
package app.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LeftSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A removed view reports position -1, so it gets no offset either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = this.spacing
        }
    }
}

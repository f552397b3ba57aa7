/*
 * Gives every RecyclerView item the same top and right spacing, with no left or bottom offset,
 * whatever its position.
 */
package app.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, this.spacing, this.spacing, 0)
    }
}

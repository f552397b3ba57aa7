/*
 * Adds a fixed left gap, read once from a dimension resource, before every RecyclerView item
 * except the one at adapter position 0.
 */
package app.profile.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

class HorizontalSpacingDecoration(value: RecyclerView) : RecyclerView.ItemDecoration() {
    private val spacing = value.resources.getDimensionPixelSize(R.dimen.app_detail_chip_spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) 0 else spacing
    }
}

/*
 * Gives every grid item a fixed right and bottom gap in pixels, so wrapped chips stay apart
 * without any leading gap.
 */
package p5

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemSpacingDecoration(
    private val rightSpacing: Int,
    private val bottomSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.right = rightSpacing
        outRect.bottom = bottomSpacing
    }
}

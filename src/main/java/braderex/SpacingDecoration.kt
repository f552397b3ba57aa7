/*
 * Gives every item the same gap on its right and below it, which spaces items within a wrapped row
 * and the rows from each other.
 */
package braderex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    val rightSpacing: Int,
    val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = rightSpacing
        outRect.bottom = bottomSpacing
    }
}

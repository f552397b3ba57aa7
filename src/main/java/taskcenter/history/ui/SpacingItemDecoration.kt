/*
 * Adds a fixed top gap above every list item except the first.
 */
package taskcenter.history.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 分组之间的间距装饰
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Views being removed can report NO_POSITION (-1), so they also get a zero top gap.
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            outRect.top = spacing // 非首项增加顶部间距
        } else {
            outRect.top = 0
        }
    }
}

/*
 * Adds top spacing to an item when both it and the item above it have view type 10 in the
 * HomeListAdapter. This leaves a gap only between consecutive items of that type.
 */
package app.home.channel

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.home2.HomeListAdapter

/**
 * 垂直间距装饰器
 * 仅在相邻两项的 view type 都为 10 时添加间距
 */
class VerticalSpacingDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: android.view.View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Zero or negative spacing leaves the offsets unchanged.
        if (spacing <= 0) return
        val adapter = parent.adapter as? HomeListAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // The first position and NO_POSITION (-1) also leave the offsets unchanged, since the
        // check reads position - 1.
        if (position <= 0 || position >= adapter.itemCount) return

        // 当前项与上一项都为类型 10 时添加上间距
        if (adapter.getItemViewType(position) == 10 &&
            adapter.getItemViewType(position - 1) == 10) {
            // For example, types 10, 10, 10 give top spacing to the second and third items, while
            // types 5, 10 give none.
            outRect.top = spacing
        }
    }
}

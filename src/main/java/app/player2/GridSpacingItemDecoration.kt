package app.player2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 均匀间距的网格装饰：相邻两列之间的间距恒为 spacing，各列占用的水平偏移大致相同。
 *
 * @property spanCount 网格列数（必须与 LayoutManager 的 spanCount 一致）。
 * @property spacing 水平与垂直方向的目标间距（像素）。
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Items sharing a row get the same top offset and horizontal offsets computed from their
     * column alone.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offsets here, and outRect keeps whatever it
        // held.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // 均匀分布策略：
        // left   = (column * spacing) / spanCount
        // right  = spacing - ((column + 1) * spacing) / spanCount
        // 这样某列的 right 与下一列的 left 之和恒为 spacing。
        outRect.left = (column * spacing) / spanCount
        // With spanCount=3 and spacing=30, columns get (left,right) of (0,20), (10,10), (20,0), so
        // neighbours sum to 30.
        outRect.right = spacing - ((column + 1) * spacing) / spanCount
        // 顶部仅第一行不加间距。
        outRect.top = if (position < spanCount) 0 else spacing
    }
}

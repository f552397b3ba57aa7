/*
 * Item decoration that gives items in a 6-span grid horizontal offsets, so interior gaps equal the
 * spacing and the outer edges get none. Each item's column comes from its span index and span
 * size. Items filling all six spans, or with invalid span values, get zero offsets.
 */
package app.home.channel

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距装饰器 — 根据 spanSize 自动计算等分间距
 *
 * 设计思路：将 spacing 均分到每列，左右两端无间距，
 * 中间列均分 spacing（即间距 = spacing）
 *
 * @param spacing 像素间距
 */

class GridSpacingDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: android.view.View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views without GridLayoutManager params return with their offsets untouched.
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanSize = lp.spanSize
        val spanIndex = lp.spanIndex

        // 只对非全宽 item 应用间距
        if (spanSize <= 0 || spanIndex < 0 || spanSize >= 6) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val totalSpan = 6
        // Span sizes are assumed equal across a row; for example, span size 2 gives 3 columns, and
        // span index 4 falls in column 2.
        val columns = totalSpan / spanSize
        val column = spanIndex / spanSize

        // 按列位置分配左右间距
        outRect.left = spacing * column / columns
        // With spacing 30 and 3 columns, the left/right offsets are 0/20, 10/10 and 20/0, so each
        // inner gap is 30 when the spacing divides evenly by the column count.
        outRect.right = spacing * (columns - 1 - column) / columns
    }
}

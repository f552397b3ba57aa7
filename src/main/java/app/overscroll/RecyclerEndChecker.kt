/*
 * Reports whether a RecyclerView is scrolled to its end. For a LinearLayoutManager it scans the
 * attached children for the last item, the lowest decorated bottom and the first item's top. Other
 * layout managers fall back to canScrollVertically(1).
 */
package app.overscroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Whether the RecyclerView shows its last item at the bottom while its first item is scrolled away; non-linear layouts use canScrollVertically. */
object RecyclerEndChecker {
    fun isAtBottom(rv: RecyclerView): Boolean {
        val adapter = rv.adapter ?: return false
        val itemCount = adapter.itemCount
        if (itemCount <= 0) return false
        val lm = rv.layoutManager ?: return false
        if (lm !is LinearLayoutManager) return !rv.canScrollVertically(1)

        val n = rv.childCount
        var contentBottom = Int.MIN_VALUE
        var firstRowTop: Int? = null
        var lastItemVisible = false
        for (i in 0 until n) {
            val v = rv.getChildAt(i)
            val pos = rv.getChildAdapterPosition(v)
            if (pos == itemCount - 1) lastItemVisible = true
            if (pos == 0) firstRowTop = lm.getDecoratedTop(v)
            val childBottom = lm.getDecoratedBottom(v)
            if (childBottom > contentBottom) contentBottom = childBottom
        }
        // With no attached children the result is false.
        if (contentBottom == Int.MIN_VALUE) return false
        val contentTop = rv.paddingTop
        val contentBot = rv.height - rv.paddingBottom
        // Both checks allow 1 px. Example: an inner bottom of 1000 accepts a last bottom of 1001.
        // A list that fits with item 0 at the top returns false, because the first row is not
        // scrolled away.
        return itemCount > 0 && lastItemVisible &&
            contentBottom <= contentBot + 1 &&
            (firstRowTop == null || firstRowTop < contentTop - 1)
    }
}

/*
 * Adds the row spacing dimension above every task item except the first, and the RecyclerView
 * argument is used only for its resources.
 */
package app.taskcenter.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

/**
 * 给除首项外的每个任务卡补一段顶部间距。
 */
class TaskItemSpacingDecoration(
    context: RecyclerView,
) : RecyclerView.ItemDecoration() {

    val topSpacing: Int = context.resources
        .getDimensionPixelSize(R.dimen.detail_recommend_row_spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Position 0 gets no spacing, and neither does a view with no adapter position (-1), so
        // its top offset is left unchanged.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = topSpacing
        }
    }
}

/*
 * Handles the episodes panel's buttons: action 0 closes the dialog, and any other action flips the
 * sort order and resubmits the items while keeping the scroll place.
 */
package app.videodetail.episodes

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

internal class PanelClickListener(
    val panel: EpisodesPanel,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> panel.dialog.dismiss()
            else -> {
                panel.descending = !panel.descending
                panel.binding.episodesPanelSort.setText(
                    if (!panel.descending) R.string.episodes_panel_sort_asc
                    else R.string.episodes_panel_sort_desc
                )
                // 切换排序后恢复首个可见项及其偏移
                val grid = panel.binding.episodesPanelGrid
                val lm = grid.layoutManager as? GridLayoutManager
                val firstVisible = lm?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
                val firstView = lm?.findViewByPosition(firstVisible)
                // The offset is the first visible cell's decorated top minus the grid's top
                // padding; for example, a top of 40 with padding 16 gives 24. When no view is
                // found, the offset is 0.
                val offset = if (firstView != null) (lm?.getDecoratedTop(firstView) ?: 0) - grid.paddingTop else 0
                
                panel.submitItems(ScrollRestoreAction(firstVisible, lm, offset))
            }
        }
    }
}

/*
 * Rebuilds the whole quick-action grid from a ProfileGrid on each call and keeps no state between
 * calls. Subtitle handling is decided once per grid by ProfileLayoutRules, then mapped per cell to
 * visible, invisible or gone.
 */
package app.profile.card

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import app.profile.ui.ProfileIconBinder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileEntry
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileGrid
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules.SubtitleLine
import com.pelrarix.bwandroidvideo.databinding.ViewProfileQuickActionItemBinding

/**
 * 快捷入口网格渲染。
 *
 * 按 perRow 把 items 切行，每行一个等宽 LinearLayout（weightSum = perRow）；
 * 行内凑不满 perRow 用 Space 占位、维持其余项等宽。点击交给 [onItemClick]。
 */
object ProfileGridRenderer {

    fun renderGrid(
        container: LinearLayout,
        grid: ProfileGrid,
        onItemClick: ((ProfileEntry) -> Unit)?,
    ) {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        container.removeAllViews()
        // chunked throws on a size below 1, so zero or negative perRow is raised to 1, which puts
        // one item on each row.
        val perRow = grid.perRow.coerceAtLeast(1)
        val inflater = LayoutInflater.from(container.context)
        val res = container.resources
        val rowGap = res.getDimensionPixelSize(R.dimen.dp15)
        val colGap = res.getDimensionPixelSize(R.dimen.dp10)
        // 整网格统一判断是否为副标题留位（见 ProfileLayoutRules）
        val gridReservesSubtitle = ProfileLayoutRules.reservesSubtitle(grid.items)
        // Example: 7 items with perRow 3 give rows of 3, 3 and 1 items, and the last row is padded
        // with two Space cells.
        grid.items.chunked(perRow).forEachIndexed { rowIndex, rowItems ->
            val row = LinearLayout(container.context).apply {
                orientation = LinearLayout.HORIZONTAL
                // Each cell has weight 1 against a sum of perRow, so every cell, padding included,
                // gets 1/perRow of the row width.
                weightSum = perRow.toFloat()
            }
            val rowLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            // The gap goes only between rows, never above the first one.
            if (rowIndex > 0) rowLp.topMargin = rowGap
            container.addView(row, rowLp)
            repeat(perRow) { col ->
                val entry = rowItems.getOrNull(col)
                // entry is null only for columns past the end of a short last row.
                val cellView: View = if (entry == null) {
                    Space(container.context)
                } else {
                    val cell = ViewProfileQuickActionItemBinding.inflate(inflater, row, false)
                    ProfileIconBinder.bindIcon(cell.icon, entry)
                    cell.title.text = entry.title
                    val line = ProfileLayoutRules.subtitleLine(entry, gridReservesSubtitle)
                    // Text is set only for SHOW; RESERVE clears it but INVISIBLE keeps the line's
                    // height, while NONE collapses it with GONE.
                    cell.subtitle.text = if (line == SubtitleLine.SHOW) entry.subtitle else null
                    cell.subtitle.visibility = when (line) {
                        SubtitleLine.SHOW -> View.VISIBLE
                        SubtitleLine.RESERVE -> View.INVISIBLE
                        SubtitleLine.NONE -> View.GONE
                    }
                    // The listener is always attached; with a null onItemClick a click does
                    // nothing.
                    cell.root.setOnClickListener { onItemClick?.invoke(entry) }
                    cell.root
                }
                // A width of 0 lets the weight alone decide the cell width.
                val cellLp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                // Margins are subtracted before the weights share out the remaining width, so the
                // cells stay equal.
                if (col > 0) cellLp.marginStart = colGap
                row.addView(cellView, cellLp)
            }
        }
    }
}

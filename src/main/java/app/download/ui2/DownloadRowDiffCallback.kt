/*
 * Tells ListAdapter's diffing which rows are the same item and whether their contents changed. Any
 * two summary rows match, active rows match by download id and groups match by videoId. Rows of
 * different types never match, and contents compare with ==.
 */
package app.download.ui2

import androidx.recyclerview.widget.DiffUtil

import app.download.ui2.rows.ActiveDownloadRow
import app.download.ui2.rows.DownloadRow
import app.download.ui2.rows.GroupRow
import app.download.ui2.rows.SummaryRow

class DownloadRowDiffCallback : DiffUtil.ItemCallback<DownloadRow>() {
    override fun areItemsTheSame(oldItem: DownloadRow, newItem: DownloadRow): Boolean =
        when {
            oldItem is SummaryRow && newItem is SummaryRow -> true
            oldItem is ActiveDownloadRow && newItem is ActiveDownloadRow ->
                oldItem.item.id == newItem.item.id

            oldItem is GroupRow && newItem is GroupRow -> oldItem.videoId == newItem.videoId
            else -> false
        }

    override fun areContentsTheSame(oldItem: DownloadRow, newItem: DownloadRow): Boolean =
        oldItem == newItem
}

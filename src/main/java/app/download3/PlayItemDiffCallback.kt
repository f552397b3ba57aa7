/*
 * Rows count as the same item when their ids match, and as unchanged only when equals reports them
 * equal, so any other difference rebinds the row.
 */
package app.download3

import androidx.recyclerview.widget.DiffUtil

internal class PlayItemDiffCallback : DiffUtil.ItemCallback<DownloadingRow>() {
    override fun areItemsTheSame(oldItem: DownloadingRow, newItem: DownloadingRow) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: DownloadingRow, newItem: DownloadingRow) = oldItem == newItem
}

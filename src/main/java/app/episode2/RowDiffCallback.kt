/*
 * Tells DiffUtil how to match download rows: the more entry matches any more entry, episode rows
 * match by item id, and mixed types never match.
 */
package app.episode2

import androidx.recyclerview.widget.DiffUtil

class RowDiffCallback : DiffUtil.ItemCallback<DownloadRow>() {

    override fun areItemsTheSame(oldItem: DownloadRow, newItem: DownloadRow): Boolean {
        return if (oldItem is MoreEntryRow && newItem is MoreEntryRow) {
            true
        } else if (oldItem is EpisodeRow && newItem is EpisodeRow) {
            oldItem.item.id == newItem.item.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: DownloadRow, newItem: DownloadRow): Boolean {
        // Uses equals, so whether a matched row is rebound depends on how the row types define
        // equality.
        return if (oldItem == newItem) {
            true
        } else {
            false
        }
    }
}

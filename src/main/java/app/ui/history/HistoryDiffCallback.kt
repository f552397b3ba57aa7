/*
 * Tells DiffUtil how to compare history items: videoId decides whether two entries are the same
 * row, and equals decides whether that row must be rebound.
 */
package app.ui.history

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem

/**
 * 历史记录项差异回调
 */
class HistoryDiffCallback : DiffUtil.ItemCallback<HistoryVideoItem>() {
    override fun areItemsTheSame(oldItem: HistoryVideoItem, newItem: HistoryVideoItem): Boolean =
        oldItem.videoId == newItem.videoId

    /**
     * Any difference that equals detects, such as a new progress value, causes the row to be
     * rebound.
     */
    override fun areContentsTheSame(oldItem: HistoryVideoItem, newItem: HistoryVideoItem): Boolean =
        oldItem == newItem
}

/*
 * Lets DiffUtil treat two day groups as the same list entry when their day values match, and as
 * unchanged only when the whole groups, records included, are equal.
 */
package taskcenter.history.ui

import androidx.recyclerview.widget.DiffUtil

import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryDayGroup

class HistoryDayGroupDiffCallback : DiffUtil.ItemCallback<HistoryDayGroup>() {
    override fun areItemsTheSame(oldItem: HistoryDayGroup, newItem: HistoryDayGroup): Boolean {
        return oldItem.day == newItem.day
    }

    override fun areContentsTheSame(oldItem: HistoryDayGroup, newItem: HistoryDayGroup): Boolean {
        return oldItem == newItem
    }
}

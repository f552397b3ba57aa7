package app.taskcenter

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem

/**
 * Tells DiffUtil that two tasks are the same row when their ids match. A row is rebound only when
 * the items are not equal by equals.
 */
class DailyTaskDiffCallback : DiffUtil.ItemCallback<DailyTaskItem>() {
    override fun areItemsTheSame(oldItem: DailyTaskItem, newItem: DailyTaskItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DailyTaskItem, newItem: DailyTaskItem): Boolean {
        return oldItem == newItem
    }
}

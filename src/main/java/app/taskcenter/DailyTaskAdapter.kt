/*
 * Shows DailyTaskItem rows in a RecyclerView. ListAdapter diffs each submitted list with
 * DailyTaskDiffCallback. Every row is a DailyTaskViewHolder that gets the tap callback once at
 * creation and is handed the current item on each bind.
 */
package app.taskcenter

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.databinding.ItemTaskCenterTaskBinding

class DailyTaskAdapter(
    private val onTaskTapped: (DailyTaskItem) -> Unit
) : ListAdapter<DailyTaskItem, DailyTaskViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * A single instance is shared by all adapters, since the callback class holds no state.
         */
        private val DIFF_CALLBACK = DailyTaskDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyTaskViewHolder {
        // attachToParent must be false because RecyclerView adds the row view itself.
        val binding = ItemTaskCenterTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DailyTaskViewHolder(binding, onTaskTapped)
    }

    override fun onBindViewHolder(holder: DailyTaskViewHolder, position: Int) {
        val task = getItem(position)
        holder.bind(task)
    }
}

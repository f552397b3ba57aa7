/*
 * Tells DiffUtil that two feedback records are the same row when their ids match, and unchanged
 * when the whole records compare equal.
 */
package feedback

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.FeedbackRecord

class FeedbackDiffCallback : DiffUtil.ItemCallback<FeedbackRecord>() {
    override fun areItemsTheSame(oldItem: FeedbackRecord, newItem: FeedbackRecord): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FeedbackRecord, newItem: FeedbackRecord): Boolean {
        return oldItem == newItem
    }
}

/*
 * Binds feedback records into rows showing the date and question, plus a reply block shown only
 * for replied records with non-blank reply text. Lists go through ListAdapter, which diffs them
 * with the callback passed in; DIFF_CALLBACK is a ready FeedbackDiffCallback.
 */
package feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.input.FeedbackRecordViewHolder
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.FeedbackRecord
import com.pelrarix.bwandroidvideo.databinding.ItemFeedbackRecordBinding

class FeedbackRecordAdapter(
    callback: DiffUtil.ItemCallback<FeedbackRecord>
) : ListAdapter<FeedbackRecord, RecyclerView.ViewHolder>(callback) {

    companion object {
        val DIFF_CALLBACK = FeedbackDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFeedbackRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedbackRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds FeedbackRecordViewHolder.
        val recordHolder = holder as FeedbackRecordViewHolder
        val item = getItem(position)
        val binding = recordHolder.binding
        val resources = binding.root.resources
        binding.frDate.text = AppUtils.formatTimestamp(item.createdAtSec)
        binding.frQuestion.text = resources.getString(2131886792, item.content)
        // Both are needed: a record marked replied with reply text of only spaces still hides the
        // block.
        val hasReply = item.replied && !item.reply.isBlank()
        binding.frDivider.visibility = if (hasReply) View.VISIBLE else View.GONE
        binding.frReplyBlock.visibility = if (hasReply) View.VISIBLE else View.GONE
        // Visibility is set on every bind because rows are recycled. The reply text and date are
        // only written when the block is shown.
        if (hasReply) {
            binding.frReply.text = resources.getString(2131886793, item.reply)
            val replyDate = AppUtils.formatTimestamp(item.repliedAtSec)
            binding.frReplyDate.text = replyDate
            // The reply date line is hidden when formatting yields an empty string.
            binding.frReplyDate.visibility = if (replyDate.isEmpty()) View.GONE else View.VISIBLE
        }
    }

}

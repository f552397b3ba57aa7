/*
 * Shows a reply list in which Reply rows and three state rows (loading, empty, and load error with
 * retry) share one ListAdapter, diffed by a shared ReplyDiffCallback. The view type maps Reply to
 * 1 and everything else to 2, onCreateViewHolder inflates a reply holder or a state holder from
 * that type, and onBindViewHolder fills the holder. For replies it also stores the item on the
 * holder so the row's action listener reads it.
 */
package app.review.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.review.ui.ReviewStateViewHolder
import app.videodetail.comment.CommentFormatter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemReviewReplyBinding
import com.pelrarix.bwandroidvideo.databinding.ItemReviewStateBinding
import image.loadImage

class ReplyListAdapter(val presenter: ServiceWrapper) : ListAdapter<PlaylistEvent, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        val diffCallback: ReplyDiffCallback = ReplyDiffCallback()
    }

    override fun getItemViewType(pos: Int): Int {
        // Any non-Reply item, including the three state objects, gets type 2 and so a
        // ReviewStateViewHolder.
        return if (getItem(pos) is Reply) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is Reply -> {
                val vh = holder as ReviewReplyViewHolder
                // The stored item is rewritten on every bind, so a recycled holder acts on the
                // reply it currently shows.
                vh.replyMenu = item
                val binding = vh.binding
                val ctx = binding.root.context
                with(binding.reviewReplyCell) {
                    replyAvatar.loadImage(item.item.avatarUrl)
                    replyNickname.setText(item.item.nickname)
                    replyPendingBadge.setVisibility(if (item.item.isPending) View.VISIBLE else View.GONE)
                    replyContent.setText(CommentFormatter.formatReply(ctx, item.item.replyInfo, item.item.content))
                    val meta = CommentFormatter.joinTimeLocation(ctx, item.item.timeFlag, item.item.location)
                    replyTimeLocation.setText(meta)
                    // An empty time and location string hides both the text and the separator dot.
                    replyTimeLocation.setVisibility(if (meta.isNotEmpty()) View.VISIBLE else View.GONE)
                    replyMetaDot.setVisibility(if (meta.isNotEmpty()) View.VISIBLE else View.GONE)
                }
                // Own replies get a delete label and others a report label, matching the branch
                // ReplyActionListener takes on mine.
                binding.reviewReplyAction.setText(if (item.mine) R.string.delete_action else R.string.report_action)
            }
            BannerPreviewHost -> (holder as ReviewStateViewHolder).showLoading()
            DanmakuLevels -> (holder as ReviewStateViewHolder).showMessage(R.string.no_replies, true, null)
            // Only the error state passes a retry action, which asks the presenter to load the
            // replies again.
            KernelToggleAction -> (holder as ReviewStateViewHolder).showMessage(R.string.load_replies_error, false) {
                presenter.service.presenter.retryReplies()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val binding = ItemReviewReplyBinding.inflate(inflater, parent, false)
            ReviewReplyViewHolder(this, binding)
        } else {
            val binding = ItemReviewStateBinding.inflate(inflater, parent, false)
            ReviewStateViewHolder(binding)
        }
    }
}

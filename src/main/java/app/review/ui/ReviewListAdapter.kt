/*
 * Shows a list that mixes review rows and status rows, choosing the holder type per row and
 * binding it by the row's subtype. Submitted lists are diffed with ReviewDiffCallback. Review rows
 * go to ReviewViewHolder together with the row it showed before, so unchanged parts can be
 * skipped. Failed, FilteredEmpty and Loading all reuse ReviewStateViewHolder with different
 * content, and retry taps on a failure row go to callbacks.onRetry.
 */
package app.review.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter3.ConfigLoadContinuation
import app.filter3.ReviewRowItem
import app.review.ui3.ReviewCallbacks
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemReviewBinding
import com.pelrarix.bwandroidvideo.databinding.ItemReviewStateBinding

/**
 * Review 列表适配器。
 * 负责：
 * 1. 按条目类型显示评论或加载/提示状态；
 * 2. 复用 Review item/state ViewHolder。
 */
internal class ReviewListAdapter(
    private val callbacks: ReviewCallbacks
) : ListAdapter<ConfigLoadContinuation, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private const val VIEW_TYPE_REVIEW = 1
        private const val VIEW_TYPE_STATE = 2

        /**
         * One diff callback instance is shared by every adapter, since it keeps no state.
         */
        private val DIFF_CALLBACK = ReviewDiffCallback()
    }

    override fun getItemViewType(position: Int): Int {
        // Any row that is not a Review, including Failed, FilteredEmpty and Loading, uses the
        // state layout.
        return when (getItem(position)) {
            is ReviewRowItem.Review -> VIEW_TYPE_REVIEW
            else -> VIEW_TYPE_STATE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_REVIEW -> ReviewViewHolder(
                binding = ItemReviewBinding.inflate(inflater, parent, false),
                callbacks = callbacks
            )
            else -> ReviewStateViewHolder(
                binding = ItemReviewStateBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // holder.row is whatever this holder showed last, possibly a different comment, or null
        // for a fresh holder, in which case ReviewViewHolder.bind refreshes every part.
        val item = getItem(position)
        when (item) {
            is ReviewRowItem.Review -> {
                // 传入上一次绑定的行，用于跳过没有变化的部分
                (holder as ReviewViewHolder).bind(item, holder.row)
            }
            is ReviewRowItem.Failed -> {
                (holder as ReviewStateViewHolder).showMessage(
                    messageRes = R.string.review_state_content_detail_anchor_required,
                    showImage = false,
                    onRetry = callbacks::onRetry
                )
            }
            is ReviewRowItem.FilteredEmpty -> {
                // filtered true shows review_state_no_more and false shows review_state_empty;
                // both show the image and offer no retry.
                val messageRes = if (item.filtered) {
                    R.string.review_state_no_more
                } else {
                    R.string.review_state_empty
                }
                (holder as ReviewStateViewHolder).showMessage(
                    messageRes = messageRes,
                    showImage = true
                )
            }
            ReviewRowItem.Loading -> {
                (holder as ReviewStateViewHolder).showLoading()
            }
        }
    }
}

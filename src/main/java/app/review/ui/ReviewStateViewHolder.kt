/*
 * Shows either a loading indicator or a message with an optional image for non-review rows. The
 * click handler is reset on every call because the same holder is reused across Loading, Failed
 * and FilteredEmpty rows.
 */
package app.review.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.state.HiddenState
import app.common.state.LoadingState
import app.dispatch.ClickDispatcher
import com.pelrarix.bwandroidvideo.databinding.ItemReviewStateBinding

internal class ReviewStateViewHolder(
    private val binding: ItemReviewStateBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * 显示加载中状态，隐藏提示文案，并取消整项点击。
     */
    fun showLoading() {
        binding.reviewStateLoading.isVisible = true
        binding.reviewStateLoading.showState(state = LoadingState)
        binding.reviewStateMessage.isGone = true

        // Cleared here so a retry listener left from an earlier failure row cannot fire on a
        // loading row.
        binding.root.setOnClickListener(null)
        binding.root.isClickable = false
    }

    /**
     * 显示提示文案，可选显示图片；传入 onRetry 时点击整项触发重试。
     */
    fun showMessage(
        messageRes: Int,
        showImage: Boolean,
        onRetry: (() -> Unit)? = null
    ) {
        binding.reviewStateLoading.showState(state = HiddenState)
        binding.reviewStateLoading.isGone = true
        binding.reviewStateMessage.isVisible = true
        binding.reviewStateImage.isVisible = showImage
        binding.reviewStateText.setText(messageRes)
        if (onRetry == null) {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        } else {
            // setOnClickListener also makes the root clickable again, undoing an earlier
            // isClickable = false.
            binding.root.setOnClickListener(ClickDispatcher(onRetry))
        }
    }
}

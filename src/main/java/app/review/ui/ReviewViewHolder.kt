/*
 * Binds one review row into its card and wires each tap area to a ReviewClickListener once, at
 * creation. bind stores the row for those listeners, then compares it with the previously bound
 * row. It skips reloading the author block, and skips resetting the content text and expand
 * controls, when those are unchanged. Pin badge, tier, stars, time, like color and the like and
 * reply counts are set on every bind.
 */
package app.review.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.filter3.ReviewRowItem
import app.review.ui3.ReviewCallbacks
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemReviewBinding
import image.bindImage
import image.loadImage

internal class ReviewViewHolder(
    private val binding: ItemReviewBinding,
    internal val callbacks: ReviewCallbacks
) : RecyclerView.ViewHolder(binding.root) {
    // 评分档位文案在创建 holder 时读取一次
    private val tierLabels = binding.root.resources.getStringArray(R.array.review_tier_labels)
    /**
     * Last bound row; ReviewClickListener reads it on each click, and ReviewListAdapter passes it
     * back as previousItem.
     */
    internal var row: ReviewRowItem.Review? = null

    /**
     * 各点击区统一交给 ReviewClickListener 分发。
     */
    init {
        binding.root.setOnClickListener(ReviewClickListener(this, action = ReviewClickListener.Action.OPEN))
        binding.reviewExpand.setOnClickListener(ReviewClickListener(this, action = ReviewClickListener.Action.EXPAND))
        binding.reviewCollapse.setOnClickListener(ReviewClickListener(this, action = ReviewClickListener.Action.COLLAPSE))
        binding.reviewLike.setOnClickListener(ReviewClickListener(this, action = ReviewClickListener.Action.LIKE))
        binding.reviewReply.setOnClickListener(ReviewClickListener(this, action = ReviewClickListener.Action.REPLY))
    }

    fun bind(
        rowItem: ReviewRowItem.Review,
        previousItem: ReviewRowItem.Review?
    ) {
        row = rowItem
        val context = binding.root.context

        // 作者区只有在作者信息变化时才刷新
        if (previousItem?.item?.author != rowItem.item.author) {
            binding.reviewAvatar.loadImage(rowItem.item.author.avatarUrl)
            binding.reviewNickname.text = rowItem.item.author.nickname
            binding.reviewCalriVio.setTag(rowItem.item.author.calriVio)
            binding.reviewVerifiedBadge.bindImage(
                rowItem.item.author.isVerified,
                rowItem.item.author.verificationIconUrl
            )
        }

        binding.reviewPinnedBadge.visibility = if (rowItem.item.isPinned) View.VISIBLE else View.GONE
        // 星级超出文案范围时显示空串
        binding.reviewTier.text = rowItem.item.stars.takeIf { it - 1 in tierLabels.indices }
            ?.let { tierLabels[it - 1] }
            ?: ""
        // The star widget gets the raw count even when the tier text was blanked; the tier text is
        // 1-based, so stars 3 picks tierLabels[2].
        binding.reviewStars.stars = rowItem.item.stars
        binding.reviewTime.text = rowItem.item.timeText

        // With previousItem null both comparisons are true, since null differs from any value.
        val expandChanged = previousItem?.expanded != rowItem.expanded
        val contentChanged = previousItem?.item?.content != rowItem.item.content
        if (expandChanged || contentChanged) {
            val content = rowItem.item.content
            binding.reviewContent.maxLines = if (rowItem.expanded) Int.MAX_VALUE else 4
            binding.reviewContent.text = content

            // 收起按钮只在展开态显示；展开按钮先隐藏。
            binding.reviewCollapse.isVisible = rowItem.expanded
            // Invisible rather than gone, so the button keeps its layout space while the overflow
            // check is pending.
            binding.reviewExpand.isInvisible = true

            // 只有非展开态才需要等首帧后判断是否出现“展开”。
            if (!rowItem.expanded) {
                // Line counts are only known after layout, so the check waits for the next
                // pre-draw. It shows expand when the text has more lines than maxLines or its last
                // line is ellipsized, for example text cut off at the 4-line cap with an ellipsis.
                binding.reviewContent.doOnPreDraw {
                    val layout = binding.reviewContent.layout
                    val overflow = layout != null && (
                        layout.lineCount > binding.reviewContent.maxLines ||
                            (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0)
                        )
                    val visibility = if (overflow) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                    val changed = binding.reviewExpand.visibility != visibility
                    if (changed) binding.reviewExpand.visibility = visibility
                }
            }
        }

        // The like icon and like count share one color chosen from isLiked, so both change
        // together.
        val likeColor = ContextCompat.getColor(
            context,
            if (rowItem.item.isLiked) R.color.app_liked else R.color.review_like_idle
        )
        binding.reviewLikeIcon.setColorFilter(likeColor)
        binding.reviewLikeCount.setTextColor(likeColor)
        binding.reviewLikeCount.text = AppUtils.formatCount(context, rowItem.item.likeCount)
        binding.reviewReplyCount.text = AppUtils.formatCount(context, rowItem.item.replyCount)
    }

}

/*
 * Binds each VideoCommentRow into a comment item: the top-level comment first, then its replies,
 * which are inflated fresh into a nested container on every bind. Every tap goes through
 * CommentActionClickListener, and the Int kind passed to it picks the action: replying, opening a
 * profile, reporting or toggling a like. Holders get the adapter's actions, styler and
 * moderatorMode when they are created. Notice comments keep their avatar, nickname and like
 * listeners but lose the row, reply and report ones. Row identity and change detection come from
 * the shared CommentRowDiffCallback.
 */
package app.videodetail.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import app.calendar.style.CalendarItemStyle
import app.dispatch2.MultiTypeHandler
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemVideoCommentBinding
import com.pelrarix.bwandroidvideo.databinding.ItemVideoCommentReplyBinding
import image.bindImage
import image.loadImage

/** List adapter for comment rows with their nested replies. */
class CommentAdapter(
    private val actions: MultiTypeHandler,
    private val styler: CalendarItemStyle?,
    private val moderatorMode: Boolean
) : ListAdapter<VideoCommentRow, CommentViewHolder>(DIFF_CALLBACK) {

    /**
     * The item is inflated with attachToRoot false, since RecyclerView attaches it itself; every
     * holder gets the same actions, styler and moderatorMode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(
            ItemVideoCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            actions,
            styler,
            moderatorMode
        )

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val row = getItem(position)
        val binding = holder.binding
        val ctx = binding.root.context
        val comment = row.comment

        binding.commentAvatar.loadImage(comment.avatarUrl)
        binding.commentNickname.text = comment.nickname
        binding.commentContent.text = comment.content
        binding.commentTimeLocation.text = CommentFormatter.joinTimeLocation(
            ctx,
            comment.timeFlag,
            comment.location
        )
        // Visibility follows the joined text, so a comment with an empty timeFlag and a null
        // location gets "" and the row is hidden.
        binding.commentTimeLocation.visibility =
            if (binding.commentTimeLocation.text.isNotEmpty()) View.VISIBLE else View.GONE
        // The separator dot needs meta text and a non-notice comment, so a notice with a time
        // still hides the dot.
        binding.commentMetaDot.visibility =
            if (binding.commentTimeLocation.text.isNotEmpty() && !comment.isNotice) View.VISIBLE else View.GONE
        binding.commentReplyAction.visibility = if (!comment.isNotice) View.VISIBLE else View.GONE
        // The report control shows only for non-notice comments whose holder is not interactive,
        // and this same flag picks the like control's end inset below.
        val hasReport = !comment.isNotice && !holder.interactive
        binding.commentReport.visibility = if (hasReport) View.VISIBLE else View.GONE
        // The like control's end padding depends on whether the report control follows it.
        val likeEndInset = binding.root.resources.getDimensionPixelSize(
            if (hasReport) R.dimen.bw_comment_like_end_inset else R.dimen.bw_comment_like_end_inset_min
        )
        // Padding is set only when it differs, so a recycled view that already has the right inset
        // is left alone.
        if (binding.commentLike.paddingEnd != likeEndInset) {
            binding.commentLike.setPaddingRelative(
                binding.commentLike.paddingStart,
                binding.commentLike.paddingTop,
                likeEndInset,
                binding.commentLike.paddingBottom
            )
        }
        // A notice passes null here, so its gestures are bound without a comment.
        holder.bindItemGestures(binding.root, comment.takeIf { !comment.isNotice })
        binding.commentCalriVio.setTag(comment.calriVio)
        // The badge shows if any one of the pinned, notice or pending flags is set.
        binding.commentPinnedBadge.visibility =
            if (comment.isPinned || comment.isNotice || comment.isPending) View.VISIBLE else View.GONE
        // Only a pending comment that is neither pinned nor a notice gets the amber badge.
        val amberBadge = comment.isPending && !comment.isPinned && !comment.isNotice
        // Notice wins over pinned, and pinned wins over pending. A pinned pending comment shows
        // the pinned text on the default background, because amberBadge is false for it.
        binding.commentPinnedBadge.setText(
            when {
                comment.isNotice -> R.string.bw_video_comment_official_badge
                comment.isPinned -> R.string.bw_video_comment_pinned_badge
                else -> R.string.bw_video_comment_pending_badge
            }
        )
        binding.commentPinnedBadge.setBackgroundResource(
            if (amberBadge) R.drawable.bw_forum_comment_badge_pending_bg
            else R.drawable.bw_forum_comment_badge_bg
        )
        binding.commentPinnedBadge.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (amberBadge) R.color.bw_comment_pending_text else R.color.bw_comment_badge_text
            )
        )

        val accent = ContextCompat.getColor(
            ctx,
            if (comment.isLiked) R.color.bw_red else R.color.bw_text_hint
        )
        binding.commentLikeIcon.setImageResource(
            if (comment.isLiked) R.drawable.bw_ic_heart_filled else R.drawable.bw_ic_heart_outline
        )
        binding.commentLikeIcon.setColorFilter(accent)
        binding.commentLikeCount.setTextColor(accent)
        // A count of zero or below shows empty text instead of "0".
        binding.commentLikeCount.text = if (comment.likeCount > 0) {
            comment.likeCount.toString()
        } else {
            ""
        }
        binding.commentLike.visibility = if (comment.isLikeEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.commentVerifiedBadge.bindImage(comment.isVerified, comment.verificationIconUrl)

        // Nested reply thread, inflated with the same visual treatment.
        binding.commentReplies.removeAllViews()
        // The container was just emptied, so a recycled holder keeps none of the previous row's
        // reply views; it is hidden when there are no replies.
        binding.commentReplies.visibility = if (row.replies.isNotEmpty()) View.VISIBLE else View.GONE
        // New reply bindings are inflated on every bind. Earlier reply views are never reused.
        for ((index, reply) in row.replies.withIndex()) {
            val replyBinding = ItemVideoCommentReplyBinding.inflate(
                holder.inflater,
                binding.commentReplies,
                false
            )
            // Text-size overrides are applied only when the holder has a styler; the static
            // applyDimension calls do not use the styler instance itself.
            if (holder.styler != null) {
                val resources = replyBinding.root.resources
                CalendarItemStyle.applyDimension(
                    resources,
                    R.dimen.bw_comment_reply_meta_text,
                    replyBinding.replyNickname,
                    replyBinding.replyTimeLocation,
                    replyBinding.replyMetaDot,
                    replyBinding.replyAction
                )
                CalendarItemStyle.applyDimension(
                    resources,
                    R.dimen.bw_comment_reply_content_text,
                    replyBinding.replyContent
                )
                CalendarItemStyle.applyDimension(
                    resources,
                    R.dimen.bw_comment_reply_badge_text,
                    replyBinding.replyPendingBadge
                )
            }
            replyBinding.replyAvatar.loadImage(reply.avatarUrl)
            replyBinding.replyNickname.text = reply.nickname
            replyBinding.replyPendingBadge.visibility = if (reply.isPending) View.VISIBLE else View.GONE
            // formatReply puts a highlighted cue before the content only when replyInfo yields a
            // target before its first colon; otherwise the plain content is shown.
            replyBinding.replyContent.text = CommentFormatter.formatReply(
                ctx,
                reply.replyInfo,
                reply.content
            )
            replyBinding.replyTimeLocation.text = CommentFormatter.joinTimeLocation(
                ctx,
                reply.timeFlag,
                reply.location
            )
            replyBinding.replyTimeLocation.visibility =
                if (replyBinding.replyTimeLocation.text.isNotEmpty()) View.VISIBLE else View.GONE
            replyBinding.replyMetaDot.visibility =
                if (replyBinding.replyTimeLocation.text.isNotEmpty()) View.VISIBLE else View.GONE
            // Reply listeners act on the reply item, not its parent. The row (7) and the reply
            // action (8) compose a reply, the nickname (1) opens the profile, and the avatar (9)
            // falls through to the else branch, which also opens the profile.
            replyBinding.root.setOnClickListener(CommentActionClickListener(holder, reply, 7))
            replyBinding.replyAction.setOnClickListener(CommentActionClickListener(holder, reply, 8))
            replyBinding.replyAvatar.setOnClickListener(CommentActionClickListener(holder, reply, 9))
            replyBinding.replyNickname.setOnClickListener(CommentActionClickListener(holder, reply, 1))
            holder.bindItemGestures(replyBinding.root, reply)
            binding.commentReplies.addView(
                replyBinding.root,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only replies after the first get a 10dp top gap, converted with density; at
                    // 2.75 that is 27.5, truncated to 27 px.
                    if (index > 0) topMargin = (10 * binding.root.resources.displayMetrics.density).toInt()
                }
            )
        }
        binding.commentReplyToggle.visibility = if (row.showToggle) View.VISIBLE else View.GONE
        // The listener is cleared when the toggle is hidden, so a recycled view cannot fire
        // toggleReplies for a row bound earlier.
        if (!row.showToggle) {
            binding.commentReplyToggle.setOnClickListener(null)
        } else {
            // collapsible picks both the label and the chevron, which is turned 180° for collapse
            // and 0° for expand.
            binding.commentReplyToggleText.setText(
                if (row.collapsible) {
                    R.string.bw_video_comment_collapse_replies
                } else {
                    R.string.bw_video_comment_expand_replies
                }
            )
            binding.commentReplyToggleChevron.rotation = if (row.collapsible) 180f else 0f
            // The callback gets the whole row, so the receiver can see its expand state and
            // replies.
            binding.commentReplyToggle.setOnClickListener { holder.callbacks.toggleReplies(row) }
        }

        // Notices need their row, reply and report listeners cleared and the root made
        // non-clickable, because a recycled holder may still carry a normal comment's listeners.
        if (comment.isNotice) {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
            binding.commentReplyAction.setOnClickListener(null)
            binding.commentReport.setOnClickListener(null)
        } else {
            // Kinds 0 and 2 compose a reply; kind 3 sends a report through the presenter that
            // callbacks.kind selects.
            binding.root.setOnClickListener(CommentActionClickListener(holder, comment, 0))
            binding.commentReplyAction.setOnClickListener(CommentActionClickListener(holder, comment, 2))
            binding.commentReport.setOnClickListener(CommentActionClickListener(holder, comment, 3))
        }
        // These three are bound for every comment, notices included: avatar (4) and nickname (5)
        // open the profile, and like (6) toggles the like through the presenter.
        binding.commentAvatar.setOnClickListener(CommentActionClickListener(holder, comment, 4))
        binding.commentNickname.setOnClickListener(CommentActionClickListener(holder, comment, 5))
        binding.commentLike.setOnClickListener(CommentActionClickListener(holder, comment, 6))
    }

    companion object {
        /**
         * One callback instance is shared by every adapter; it keeps no state of its own.
         */
        val DIFF_CALLBACK = CommentRowDiffCallback()
    }
}

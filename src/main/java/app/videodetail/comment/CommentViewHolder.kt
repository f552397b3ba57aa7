/*
 * Holds one comment row's binding with a callbacks handler, an optional styler and an interactive
 * flag. When a styler is present, construction resizes the row's texts and avatar from dimension
 * resources. bindItemGestures then attaches or clears the touch and long-press listeners on the
 * row root, and passes this holder to both.
 */
package app.videodetail.comment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.calendar.style.CalendarItemStyle
import app.dispatch2.MultiTypeHandler
import app.order.ui.OrderLongPressListener
import app.tellato.view.TouchHandler
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.databinding.ItemVideoCommentBinding

class CommentViewHolder(
    val binding: ItemVideoCommentBinding,
    val callbacks: MultiTypeHandler,
    val styler: CalendarItemStyle?,
    val interactive: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Mutable touch position kept on each holder, starting at 0f; the holder is what both gesture
     * listeners receive.
     */
    var lastTouchX = 0f
    var lastTouchY = 0f

    /**
     * Built once per holder from the row's own context.
     */
    internal val inflater = LayoutInflater.from(binding.root.context)

    // 有样式配置时，按指定尺寸调整文字大小与头像
    init {
        // Only whether a styler is present matters here; none of its members are read, and a null
        // styler keeps the layout's default sizes.
        if (styler != null) {
            val r = binding.root.resources
            CalendarItemStyle.applyTextSizes(r, R.dimen.text_size_title, binding.commentNickname)
            CalendarItemStyle.applyTextSizes(
                r,
                R.dimen.text_size_body,
                binding.commentContent
            )
            CalendarItemStyle.applyTextSizes(
                r,
                R.dimen.text_size_sub_info,
                binding.commentTimeLocation,
                binding.commentMetaDot,
                binding.commentReplyAction,
                binding.commentReplyToggleText
            )
            CalendarItemStyle.applyTextSizes(
                r,
                R.dimen.text_size_secondary,
                binding.commentLikeCount
            )
            CalendarItemStyle.applyTextSizes(
                r,
                R.dimen.text_size_pinned_badge,
                binding.commentPinnedBadge
            )
            // Width and height take the same pixel size, which keeps the avatar square, and the
            // top margin is set in the same update.
            val avatarPx =
                r.getDimensionPixelSize(R.dimen.size_calendar_avatar_px)
            val avatarTopGap =
                r.getDimensionPixelSize(R.dimen.spacing_calendar_avatar_top_gap)
            binding.commentAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = avatarPx
                height = avatarPx
                topMargin = avatarTopGap
            }
        }
    }

    /** 绑定条目的触摸与长按监听；comment 为空时清除监听，非交互模式下不处理 */
    @SuppressLint("ClickableViewAccessibility")
    fun bindItemGestures(root: ConstraintLayout, comment: VideoCommentItem?) {
        // Non-interactive holders neither set nor clear listeners, so the root keeps whatever it
        // already has.
        if (!interactive) return
        // Holders are recycled, so clearing on a null comment stops a row from keeping a
        // long-press listener that still holds an earlier item.
        if (comment == null) {
            root.setOnLongClickListener(null)
            root.setOnTouchListener(null)
            return
        }
        root.setOnTouchListener(TouchHandler(this, 3))
        root.setOnLongClickListener(OrderLongPressListener(this, comment, 1))
    }
}

/*
 * Wires one barrage row's clicks once, at creation: the video info text and its arrow share a
 * listener of kind 0, and the delete button gets kind 1. The listeners read vodId and commentId
 * only when clicked, so rebinding needs no new listeners.
 */
package app.user.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ViewUserBarrageItemBinding

/**
 * 弹幕 tab 的单条弹幕条目 ViewHolder（对应 view_user_barrage_item 布局）。
 *
 * 当前条目的 [vodId]、[commentId] 由 [UserDetailAdapter] 在绑定时写入，供点击回调使用。
 */
class BarrageViewHolder(
    val binding: ViewUserBarrageItemBinding,
    val callbacks: UserDetailCallbacks,
) : RecyclerView.ViewHolder(binding.root) {
    var vodId: Long = 0L
    var commentId: Long = 0L

    init {
        val videoClick = BarrageClickListener(this, 0)
        binding.barrageVideoInfo.setOnClickListener(videoClick)
        binding.barrageVideoArrow.setOnClickListener(videoClick)
        binding.barrageDelete.setOnClickListener(BarrageClickListener(this, 1))
    }
}

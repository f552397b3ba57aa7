package app.message.list

import androidx.recyclerview.widget.DiffUtil

import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem

/**
 * BroadcastMessageAdapter 的 DIFF 比较器。
 */
class BroadcastItemCallback : DiffUtil.ItemCallback<BroadcastMessageItem>() {
    override fun areItemsTheSame(oldItem: BroadcastMessageItem, newItem: BroadcastMessageItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: BroadcastMessageItem, newItem: BroadcastMessageItem) = oldItem == newItem
}

package app.message.list

import androidx.recyclerview.widget.DiffUtil

import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem

/**
 * InteractionMessageAdapter 的 DIFF 比较器。
 */
class InteractionItemCallback : DiffUtil.ItemCallback<InteractionMessageItem>() {
    override fun areItemsTheSame(oldItem: InteractionMessageItem, newItem: InteractionMessageItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: InteractionMessageItem, newItem: InteractionMessageItem) = oldItem == newItem
}

package app.message.list

import androidx.recyclerview.widget.DiffUtil

import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary

/**
 * MessageCategoryAdapter 的 DIFF 比较器。
 */
class CategorySummaryCallback : DiffUtil.ItemCallback<MessageCategorySummary>() {
    override fun areItemsTheSame(oldItem: MessageCategorySummary, newItem: MessageCategorySummary) = oldItem.key == newItem.key
    override fun areContentsTheSame(oldItem: MessageCategorySummary, newItem: MessageCategorySummary) = oldItem == newItem
}

/*
 * Drives ListAdapter diffing for the review list.
 */
package app.review.ui

import androidx.recyclerview.widget.DiffUtil
import app.filter3.ConfigLoadContinuation
import app.filter3.ReviewRowItem

internal class ReviewDiffCallback : DiffUtil.ItemCallback<ConfigLoadContinuation>() {
    /**
     * 评论行只按评论 id 判断是否同一项，不把展开态混进来；其他项按类型判断。
     */
    override fun areItemsTheSame(
        oldItem: ConfigLoadContinuation,
        newItem: ConfigLoadContinuation
    ): Boolean {
        // Review rows match by comment id alone, so a changed expand state counts as a content
        // change on the same row; for any other class, two rows of the same class, such as two
        // Failed rows, count as the same row.
        if (oldItem is ReviewRowItem.Review && newItem is ReviewRowItem.Review) {
            return oldItem.item.id == newItem.item.id
        }
        return oldItem.javaClass == newItem.javaClass
    }

    /**
     * 内容比较直接用条目自身的相等判断。
     */
    override fun areContentsTheSame(
        oldItem: ConfigLoadContinuation,
        newItem: ConfigLoadContinuation
    ): Boolean = oldItem == newItem
}

/*
 * Matches list rows for diffing: replies match by item id, and other row kinds match by class
 * alone. Contents count as unchanged only when the two rows are equal.
 */
package app.review.ui2

import androidx.recyclerview.widget.DiffUtil

class ReplyDiffCallback : DiffUtil.ItemCallback<PlaylistEvent>() {
    override fun areItemsTheSame(oldItem: PlaylistEvent, newItem: PlaylistEvent): Boolean {
        return if (oldItem is Reply && newItem is Reply) oldItem.item.id == newItem.item.id else oldItem.javaClass == newItem.javaClass
    }

    override fun areContentsTheSame(oldItem: PlaylistEvent, newItem: PlaylistEvent): Boolean {
        return oldItem == newItem
    }
}

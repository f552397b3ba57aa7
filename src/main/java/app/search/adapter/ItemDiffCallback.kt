package app.search.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A [DiffUtil.ItemCallback] that distinguishes [KeyedItem] instances by their [KeyedItem.key]
 * to compute list updates.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<KeyedItem>() {

    override fun areItemsTheSame(oldItem: KeyedItem, newItem: KeyedItem): Boolean {
        // An equal key marks the same row, so a row whose content changed is rebound in place
        // rather than removed and inserted.
        return oldItem.key == newItem.key
    }

    override fun areContentsTheSame(oldItem: KeyedItem, newItem: KeyedItem): Boolean {
        return oldItem == newItem
    }
}

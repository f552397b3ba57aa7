/*
 * Holds one broadcast message row: its binding, a clock returning current seconds, and the item
 * assigned later, with the row's click listener attached once when constructed.
 */
package app.message.ui

import androidx.recyclerview.widget.RecyclerView
import app.player2.ItemClickListener
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.databinding.ItemMessageBroadcastBinding
import messageui.ItemClickHandler

class BroadcastMessageViewHolder(
    val binding: ItemMessageBroadcastBinding,
    val nowSec: () -> Long,
    onClick: ItemClickHandler,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var item: BroadcastMessageItem
    init {
        binding.root.setOnClickListener(ItemClickListener(this, onClick, 12))
    }
}

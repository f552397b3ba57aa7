/*
 * Holds one message category row: its binding and the summary assigned later, with the row's click
 * listener built from this holder and the handler once at construction.
 */
package app.message.ui

import androidx.recyclerview.widget.RecyclerView
import app.player2.ItemClickListener
import app.player2.ShortsCallback
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary
import com.pelrarix.bwandroidvideo.databinding.ItemMessageCategoryBinding

class MessageCategoryViewHolder(
    val binding: ItemMessageCategoryBinding,
    onClick: (Any?) -> Any?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var summary: MessageCategorySummary
    init {
        binding.root.setOnClickListener(ItemClickListener(this, onClick, 14))
    }
}

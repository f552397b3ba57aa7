package app.chat

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemRoomChatMessageBinding

class ChatMessageViewHolder(
    val binding: ItemRoomChatMessageBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** Shows a system line (join, leave, host status) in the muted color. */
    fun bindText(text: String) {
        binding.watchChatMessage.let {
            // The color is set on every bind because a recycled view may still hold another
            // message's color.
            it.setTextColor(ContextCompat.getColor(it.context, R.color.watch_chat_text_muted))
            it.text = text
        }
    }

}

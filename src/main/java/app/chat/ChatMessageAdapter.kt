/*
 * Binds room chat messages to item views and picks the text, color and bubble by message kind.
 * ListAdapter diffs each new list with ChatMessageDiffCallback, and ChatMessageViewHolder.bindText
 * styles the system lines.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage
import com.pelrarix.bwandroidvideo.databinding.ItemRoomChatMessageBinding

class ChatMessageAdapter : ListAdapter<RoomChatMessage, RecyclerView.ViewHolder>(ChatMessageDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRoomChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatMessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which always builds a ChatMessageViewHolder,
        // so this cast holds.
        val viewHolder = holder as ChatMessageViewHolder
        val message = getItem(position)
        val context = viewHolder.binding.root.context
        val textView = viewHolder.binding.watchChatMessage

        // Only the user's own chat lines get the self bubble. System kinds and announcements use
        // the other bubble even when isSelf is set.
        val background = if (message.kind == RoomChatMessage.Kind.USER && message.isSelf) {
            R.drawable.bg_watch_chat_self
        } else {
            R.drawable.bg_watch_chat_other
        }
        textView.setBackgroundResource(background)

        // Every branch sets both the text color and the text, so a recycled view never keeps the
        // previous message's styling.
        when (message.kind) {
            RoomChatMessage.Kind.JOINED -> {
                // For JOINED and LEFT, content fills the format argument, while the host status
                // kinds take no argument.
                viewHolder.bindText(context.getString(R.string.room_chat_joined, message.content))
            }

            RoomChatMessage.Kind.LEFT -> {
                viewHolder.bindText(context.getString(R.string.room_chat_left, message.content))
            }

            RoomChatMessage.Kind.HOST_OFFLINE -> {
                viewHolder.bindText(context.getString(R.string.room_chat_host_offline))
            }

            RoomChatMessage.Kind.HOST_BACK -> {
                viewHolder.bindText(context.getString(R.string.room_chat_host_back))
            }

            RoomChatMessage.Kind.ANNOUNCEMENT -> {
                textView.let {
                    it.setTextColor(ContextCompat.getColor(context, R.color.watch_chat_text_primary))
                    it.text = message.content
                }
            }

            RoomChatMessage.Kind.USER -> {
                textView.let {
                    it.setTextColor(ContextCompat.getColor(context, R.color.watch_chat_text_secondary))
                    // The line is built from the room_chat_user_line format, with nickname first
                    // and then content.
                    it.text = context.getString(R.string.room_chat_user_line, message.nickname, message.content)
                }
            }
        }
    }

}

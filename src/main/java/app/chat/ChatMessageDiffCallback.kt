/*
 * Tells ListAdapter that two messages are the same item when their ids match, and unchanged when
 * == finds them equal, so only changed rows rebind.
 */
package app.chat

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage

object ChatMessageDiffCallback : DiffUtil.ItemCallback<RoomChatMessage>() {
    override fun areItemsTheSame(oldItem: RoomChatMessage, newItem: RoomChatMessage): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RoomChatMessage, newItem: RoomChatMessage): Boolean {
        return oldItem == newItem
    }
}

package list

import app.chat.ChatInputDialog
import app.chat.RoomChatOverlay

/**
 * Runs after a chat message list is committed to an adapter: the list shown scrolls to the
 * newest message. [kind] 0 is the room chat overlay over the player, 29 the chat input panel.
 */
class ListCommitCallback(
    private val messages: List<*>,
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (messages.isEmpty()) return
        val list = when (kind) {
            0 -> (target as RoomChatOverlay).binding.watchChatList
            else -> (target as ChatInputDialog).panelView ?: return
        }
        list.scrollToPosition(messages.size - 1)
    }
}

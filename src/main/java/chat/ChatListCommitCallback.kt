package chat

import app.chat.RoomChatOverlay

/**
 * Runs after a message list is committed to the room chat overlay: the overlay's list scrolls to
 * the newest message. [kind] 0 is the overlay's (the input panel's is DispatchRunnable kind 29).
 */
class ChatListCommitCallback(
    private val messages: List<*>,
    private val overlay: RoomChatOverlay,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (messages.isNotEmpty()) overlay.binding.watchChatList.scrollToPosition(messages.size - 1)
    }
}

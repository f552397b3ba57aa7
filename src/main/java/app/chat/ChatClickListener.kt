/*
 * Routes a click on the room chat overlay by mode: 0 calls onInputClick only while the chat is
 * expanded, 1 collapses the chat, and any other mode expands it.
 */
package app.chat

import android.view.View

class ChatClickListener(
    private val owner: RoomChatOverlay,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (owner.expanded) {
                    owner.onInputClick?.invoke()
                }
            }

            1 -> {
                owner.collapseChat()
            }

            else -> {
                owner.expandChat()
            }

        }
    }
}

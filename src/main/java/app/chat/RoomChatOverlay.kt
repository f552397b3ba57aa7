package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrarix.bwandroidvideo.databinding.ViewRoomChatOverlayBinding

/**
 * The watch-room chat over the player: an expanded panel with the message list and the input
 * trigger, or a collapsed tab. Taps go through [ChatClickListener].
 */
class RoomChatOverlay(context: Context) : FrameLayout(context) {

    val binding = ViewRoomChatOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    val adapter = ChatMessageAdapter()

    /** Whether the panel is open; the input trigger only answers while it is. */
    var expanded = true
        private set

    /** Whether the room allows chat; set by the host after creating the overlay. */
    var chatEnabled = true

    var onInputClick: (() -> Unit)? = null

    init {
        binding.watchChatList.layoutManager = LinearLayoutManager(context)
        binding.watchChatList.adapter = adapter
        binding.watchChatInputTrigger.setOnClickListener(ChatClickListener(this, 0))
        binding.watchChatCollapse.setOnClickListener(ChatClickListener(this, 1))
        binding.watchChatCollapsed.setOnClickListener(ChatClickListener(this, 2))
        showExpanded(true)
    }

    @JvmName("setOnInputClickListener")
    fun setOnInputClick(listener: () -> Unit) {
        onInputClick = listener
    }

    /** Hides the overlay while the chat input panel is open, and shows it again after. */
    fun setHiddenForInput(hidden: Boolean) {
        visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    fun collapseChat() = showExpanded(false)

    fun expandChat() = showExpanded(true)

    private fun showExpanded(open: Boolean) {
        expanded = open
        binding.watchChatExpanded.visibility = if (open) View.VISIBLE else View.GONE
        binding.watchChatCollapse.visibility = if (open) View.VISIBLE else View.GONE
        binding.watchChatCollapsed.visibility = if (open) View.GONE else View.VISIBLE
    }
}

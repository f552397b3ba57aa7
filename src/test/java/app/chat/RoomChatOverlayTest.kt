/*
 * Drives RoomChatOverlay under Robolectric with a themed context. One test submits messages to its
 * adapter, lays the overlay out and reads the text each bound row shows. The other clicks the
 * input, collapse and collapsed-bar controls and counts how often the input callback runs.
 */
package app.chat

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The watch-room chat over the player: message lines by kind, and input only from the open panel. */
@RunWith(RobolectricTestRunner::class)
class RoomChatOverlayTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val overlay = RoomChatOverlay(context)

    @Test
    fun linesAreWrittenByKind() {
        overlay.adapter.submitList(listOf(
            RoomChatMessage(1, RoomChatMessage.Kind.JOINED, content = "Ann"),
            RoomChatMessage(2, RoomChatMessage.Kind.USER, nickname = "Bob", content = "hi", isSelf = true),
            RoomChatMessage(3, RoomChatMessage.Kind.HOST_OFFLINE, content = "ignored"),
            RoomChatMessage(4, RoomChatMessage.Kind.ANNOUNCEMENT, content = "Welcome"),
        ))
        // RecyclerView creates child views only during a measure and layout pass, so the overlay
        // gets a fixed 600 by 900 size before the children are read.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        overlay.layout(0, 0, 600, 900)

        val list = overlay.binding.watchChatList
        // Each attached child is mapped back to its ChatMessageViewHolder so its message TextView
        // can be read.
        val texts = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as ChatMessageViewHolder).binding.watchChatMessage }
        // JOINED and HOST_OFFLINE lines come from string resources, and the HOST_OFFLINE line
        // ignores its content. A USER line joins nickname and content even for the user's own
        // message, and an ANNOUNCEMENT shows its content unchanged.
        assertEquals(listOf(context.getString(R.string.room_chat_joined, "Ann"), context.getString(R.string.room_chat_user_line, "Bob", "hi"),
            context.getString(R.string.room_chat_host_offline), "Welcome"), texts.map(TextView::getText).map(CharSequence::toString))
    }

    @Test
    fun inputOpensOnlyWhileThePanelIsExpanded() {
        var inputs = 0
        overlay.setOnInputClick { inputs++ }

        // This first tap counts, because the panel starts expanded.
        overlay.binding.watchChatInputTrigger.performClick()
        overlay.binding.watchChatCollapse.performClick()
        // Tapped while the panel is collapsed, the trigger does nothing.
        overlay.binding.watchChatInputTrigger.performClick()
        assertEquals(View.VISIBLE to View.GONE, overlay.binding.watchChatCollapsed.visibility to overlay.binding.watchChatExpanded.visibility)
        overlay.binding.watchChatCollapsed.performClick()
        // After the panel is reopened from the collapsed bar, the trigger counts again, which
        // makes two inputs in all.
        overlay.binding.watchChatInputTrigger.performClick()

        assertEquals(2, inputs)
    }
}

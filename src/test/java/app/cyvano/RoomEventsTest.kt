/*
 * Feeds socket events one by one into a ChatRoom through RoomEventCollector, with the current
 * member set to id 1. A proxy View turns each call into a short string in calls, so the tests
 * check both what reached the view and in what order. The last test builds the join sheet in a
 * real activity and watches its confirm button.
 */
package app.cyvano

import android.app.Activity
import app.mivilor.AnnouncementEvent
import app.mivilor.ChatEvent
import app.mivilor.ControlAction
import app.mivilor.MemberJoinedEvent
import app.mivilor.OperatorControlEvent
import app.mivilor.PlaybackEvent
import app.watchroom.WatchRoomJoinSheet
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.Hilt_App
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.CyvaNoContract
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The watch-together room as the detail page's presenter sees the socket's events: members, chat, announcements, others' controls; and the sheet that joins one by its code. */
@RunWith(RobolectricTestRunner::class)
class RoomEventsTest {
    /**
     * Holds one string per view call in arrival order, for the proxy in init to fill.
     */
    private val calls = mutableListOf<String>()
    private val room = run {
        val c = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // The room is built from the app component's providers; the engine is passed as a
        // provider, not a built instance.
        ChatRoom(c.watchRoomRepositoryProvider.get(), c.wsRoomEngineProvider)
    }
    private val me = RoomMember(1L, "me")

    init {
        // members lists nicknames, chat records only the newest message's kind, content and
        // isSelf, control records the operator id, and any other call records just its name.
        room.view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CyvaNoContract.View::class.java)) { _, method, args ->
            calls += when (method.name) {
                "renderMembers" -> "members:" + (args[0] as List<*>).joinToString(",") { (it as RoomMember).nickname }
                "renderChat" -> (args[0] as List<*>).last().let { it as RoomChatMessage; "chat:${it.kind}:${it.content}:${it.isSelf}" }
                "applyRemoteControl" -> "control:" + (args[0] as OperatorControlEvent).operatorId
                else -> method.name
            }
            // Null is returned for every call.
            null
        } as CyvaNoContract.View
        // Member 1 decides which chat counts as self and which controls are ignored.
        room.currentMember = me
    }

    /**
     * Each event goes through a fresh collector, and emit is a suspend call, hence the
     * runBlocking.
     */
    private fun receive(event: PlaybackEvent) = runBlocking { RoomEventCollector(room, 0).emit(event) }

    @Test
    fun joinsChatAndAnnouncementsReachTheRoomOnceEach() {
        val ann = RoomMember(2L, "ann")
        // A repeated join is reported again: a second join message and member list, but ann still
        // appears once in the list.
        receive(MemberJoinedEvent(ann, 2))
        receive(MemberJoinedEvent(ann, 2))
        // The message from id 1 matches the current member, so it is marked as self.
        receive(ChatEvent(1L, "me", null, "hi"))
        receive(ChatEvent(2L, "ann", null, "yo"))
        // The repeated announcement adds nothing; only one announcement message is recorded.
        receive(AnnouncementEvent("rules"))
        receive(AnnouncementEvent("rules"))

        assertEquals(listOf(
            "chat:JOINED:ann:false", "members:ann",
            "chat:JOINED:ann:false", "members:ann",
            "chat:USER:hi:true", "chat:USER:yo:false",
            "chat:ANNOUNCEMENT:rules:false",
        ), calls)
    }

    @Test
    fun onlyOtherMembersControlsAreApplied() {
        // The last argument is the operator id: 1 is the current member and is ignored, 2 is
        // applied.
        receive(OperatorControlEvent(ControlAction.PAUSE, 5_000L, 9L, 0, 0, 1L))
        receive(OperatorControlEvent(ControlAction.PAUSE, 5_000L, 9L, 0, 0, 2L))
        assertEquals(listOf("control:2"), calls)
    }

    @Test
    fun theJoinSheetsConfirmIsEnabledOnlyForAWholeRoomCode() {
        // The callback is empty because only the button state is checked.
        val sheet = WatchRoomJoinSheet(Robolectric.buildActivity(Activity::class.java).setup().get()) {}
        val confirm = sheet.binding.watchJoinConfirm
        assertFalse(confirm.isEnabled)
        sheet.binding.watchJoinCode.inputField.setText("AB23")
        // A four-character code leaves confirm off; the six-character one turns it on.
        assertFalse(confirm.isEnabled)
        sheet.binding.watchJoinCode.inputField.setText("AB23CD")
        assertTrue(confirm.isEnabled)
    }
}

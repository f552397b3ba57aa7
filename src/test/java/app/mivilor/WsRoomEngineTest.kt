/*
 * Drives WsRoomEngine through RoomSocketListener with no network. A RecordingSocket stands in for
 * the OkHttp WebSocket and keeps every text frame the engine sends. receive() feeds server frames
 * to the listener and gathers what the engine emits on commandQueue. The socket is assigned
 * directly, so sendCommand has somewhere to write, yet commands are written only after a joined
 * frame has arrived. Each test gets a fresh engine, which is disconnected afterward.
 */
package app.mivilor

import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch room's socket: frames from the server become room events, and commands go out only after the join. */
@RunWith(RobolectricTestRunner::class)
class WsRoomEngineTest {
    /**
     * Only text sends are recorded. Binary sends report failure, and close and cancel change
     * nothing, so every frame the engine writes ends up in sent.
     */
    private class RecordingSocket : WebSocket {
        val sent = mutableListOf<String>()
        override fun request(): Request = Request.Builder().url("https://room.example/ws").build()
        override fun queueSize() = 0L
        override fun send(text: String): Boolean { sent += text; return true }
        override fun send(bytes: ByteString) = false
        override fun close(code: Int, reason: String?) = true
        override fun cancel() = Unit
    }

    private val engine = WsRoomEngine(OkHttpClient(), WsMessageEncoder(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
    /**
     * Setting the socket by hand skips connecting, so the test sees exactly what sendCommand
     * writes.
     */
    private val socket = RecordingSocket().also { engine.socket = it }
    private val listener = RoomSocketListener(engine)
    private val events = mutableListOf<PlaybackEvent>()

    private fun receive(vararg frames: String) = runBlocking {
        // Started undispatched on an unconfined dispatcher, the collector subscribes before the
        // first frame is fed and appends each event in the same call as onMessage, so events is
        // complete and ordered once the loop ends. Cancelling stops the collect so runBlocking can
        // return.
        val job = launch(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { engine.commandQueue.collect { events += it } }
        frames.forEach { listener.onMessage(socket, it) }
        job.cancel()
    }

    @After
    fun close() = engine.disconnect()

    @Test
    fun joinSnapshotConnectsAndOpensTheRoomToCommands() {
        engine.sendCommand(ChatCommand("too early"))
        // The command sent before the join is dropped, not held: after the join, only the two
        // later commands appear, at indexes 0 and 1.
        assertTrue(socket.sent.isEmpty())

        receive(
            """{"type":"joined","data":{"room_id":5,"room_code":"R5","announcement":"hi all"}}""",
            """{"type":"chat","data":{"user_id":7,"nickname":"Ann","content":"hello"}}""",
        )
        // One joined frame yields two events, Connected and then the snapshot, so chat events
        // start at index 2.
        assertEquals(Connected, events[0])
        // The joined data has no value for WatchRoom's third argument, which comes through as an
        // empty string.
        assertEquals(WatchRoom(5L, "R5", "", announcement = "hi all"), (events[1] as SnapshotEvent).room)
        assertEquals(listOf("Ann: hello"), events.drop(2).map { (it as ChatEvent).let { c -> "${c.nickname}: ${c.content}" } })

        engine.sendCommand(ChatCommand("hi"))
        engine.sendCommand(ControlEvent(ControlAction.SEEK, 1500L, 3L, 1, 0))
        assertEquals("""{"type":"chat","data":{"content":"hi"}}""", socket.sent[0])
        // Only the prefix up to position_ms is checked; the rest of the encoded control command is
        // not pinned down here.
        assertTrue(socket.sent[1], socket.sent[1].startsWith("""{"type":"control","data":{"action":"seek","position_ms":1500"""))
    }

    @Test
    fun unreadableFramesAreDroppedAndARefusedJoinDissolvesTheRoom() {
        receive(
            "not json",
            """{"type":"pong"}""",
            """{"type":"control","data":{"action":"rewind","position_ms":1}}""",
            """{"type":"error","data":{"code":4007,"msg":"no room"}}""",
        )
        // Non-JSON text, a pong and a control with an unknown action yield no events. An error
        // before any join becomes a dissolve with reason room_invalid instead of an ErrorEvent.
        assertEquals(listOf<PlaybackEvent>(RoomDissolvedEvent("room_invalid")), events)

        // Once joined, the same error is passed on as it is.
        events.clear()
        // This receive joins first, so the same error now arrives as an ErrorEvent; last() skips
        // the Connected and snapshot events before it.
        receive("""{"type":"joined","data":{"room_id":5}}""", """{"type":"error","data":{"code":4007,"msg":"no room"}}""")
        assertEquals(ErrorEvent(4007, "no room"), events.last())
    }
}

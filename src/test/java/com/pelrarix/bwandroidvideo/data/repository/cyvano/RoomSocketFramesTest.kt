/*
 * Feeds raw text frames to RoomSocketListener, built on an engine taken from the app's Hilt
 * component under Robolectric. It collects the first four items put on the engine's commandQueue.
 * In order they are Connected, the room snapshot, the sync state and the member join. The non-JSON
 * frame and the chat frame add nothing in between, or the fourth item would differ. Avatar paths
 * are made absolute against OriginHolder.origin, which each test saves and restores.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import app.mivilor.Connected
import app.mivilor.MemberJoinedEvent
import app.mivilor.RoomSocketListener
import app.mivilor.SnapshotEvent
import app.mivilor.SyncState
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomConfig
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomPlaybackSnapshot
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watch-room socket frames read into the room's events through the app's engine and Moshi. */
@RunWith(RobolectricTestRunner::class)
class RoomSocketFramesTest {
    /**
     * The engine comes from the generated singleton component, so it is wired with the app's own
     * Moshi. The cast to SingletonCImpl is what exposes its provider.
     */
    private val engine = ((RuntimeEnvironment.getApplication() as App).generatedComponent()
        as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).wsRoomEngineProvider.get()
    /**
     * A do-nothing socket: every send and close returns true and nothing reaches a network. The
     * listener only needs a socket to receive frames on.
     */
    private val socket = object : WebSocket {
        override fun request() = Request.Builder().url("https://ws.example/").build()
        override fun queueSize() = 0L
        override fun send(text: String) = true
        override fun send(bytes: ByteString) = true
        override fun close(code: Int, reason: String?) = true
        override fun cancel() = Unit
    }
    private val savedOrigin = OriginHolder.origin

    @After
    fun restore() {
        OriginHolder.origin = savedOrigin
    }

    @Test
    fun joinSnapshotSyncAndMemberFramesBecomeEvents() = runBlocking {
        OriginHolder.origin = "https://o.example"
        // UNDISPATCHED runs the collector up to its first suspension right away, so it is
        // subscribed before any onMessage call. The 5 s timeout fails the test instead of hanging
        // if fewer than four items arrive.
        val events = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { engine.commandQueue.take(4).toList() } }
        val listener = RoomSocketListener(engine)

        // The host avatar "/a.png" becomes origin-prefixed. The member sent with only user_id
        // comes out with an empty nickname and a null avatar.
        listener.onMessage(socket, """{"type":"joined","seq":1,"server_ts":5,"data":{"room_id":9,"room_code":"AB",
            "config":{"chat_max_length":80},"playback":{"position_ms":1200,"is_playing":true},
            "host":{"user_id":1,"nickname":"H","avatar":"/a.png","is_host":true},"members":[{"user_id":2}]}}""")
        listener.onMessage(socket, """{"type":"sync_state","data":{"position_ms":1500,"is_playing":true,"chapter_index":2,"server_ts":8}}""")
        listener.onMessage(socket, "not json")
        listener.onMessage(socket, """{"type":"chat"}""")
        listener.onMessage(socket, """{"type":"member_join","data":{"user_id":3,"nickname":null,"avatar":"https://cdn.example/x.png","member_count":4}}""")

        val (connected, snapshot, sync, joined) = events.await()
        assertEquals(Connected, connected)
        // Fields the frame leaves out become "" or 0. For example, the playback snapshot keeps
        // 1200 and true from the frame and fills its other two values with 0.
        assertEquals(
            WatchRoom(9, "AB", "", RoomConfig(chatMaxLength = 80), playback = RoomPlaybackSnapshot(1200, true, 0, 0),
                host = RoomMember(1, "H", "https://o.example/a.png", true), members = listOf(RoomMember(2, "", null))),
            (snapshot as SnapshotEvent).room,
        )
        // The frame's 1500, true, chapter 2 and server_ts 8 are carried over, and the fields it
        // omits are 0.
        assertEquals(SyncState(1500, true, 0, 2, 0, 8), sync)
        // A null nickname becomes "", the absolute avatar URL is kept as sent, and member_count 4
        // travels beside the member.
        assertEquals(MemberJoinedEvent(RoomMember(3, "", "https://cdn.example/x.png"), 4), joined)
    }
}

/*
 * Turns each room WebSocket frame into a playback event and passes it to the engine. onOpen sends
 * a join envelope for the engine's current room and restarts a ping loop. onMessage reads the
 * frame's type, decodes that type's data envelope, maps it to an event and emits it on
 * engine.commands. onClosed and onFailure both hand over to handleDisconnect. The listener keeps
 * no state of its own: socketJob, notJoined, polling and commands all live on the engine.
 */
package app.mivilor

import android.util.Log
import app.support.AppHelpers
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomJoinDto
import com.pelrarix.bwandroidvideo.data.dto.cyvano.toDomain
import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsChatDto
import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsControlDto
import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsEnvelopeDto
import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsErrorDto
import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsMemberDto
import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsReasonDto
import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsSyncStateDto
import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsTextDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class RoomSocketListener(private val engine: WsRoomEngine) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Without a room there is nothing to join, so neither the join frame nor the ping loop is
        // started.
        val room = engine.room ?: return
        webSocket.send(engine.encoder.buildEnvelope("join", mapOf("room_id" to room.roomId)))
        // Cancelling the earlier ping job first keeps repeated opens from stacking several
        // keep-alive loops.
        engine.socketJob?.cancel()
        // Keep-alive: send a ping every 20 seconds while the scope is active.
        engine.socketJob = engine.scope.launch {
            while (isActive) {
                delay(20_000L)
                // Pings go through engine.socket rather than this webSocket, so they follow
                // whichever socket the engine holds now; when it is null the send is skipped.
                engine.socket?.send(engine.encoder.buildEnvelope("ping", emptyMap()))
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val encoder = engine.encoder
        // Only the head is read here; a frame that fails to parse gives a null head and falls
        // through to the else branch, so it is logged and dropped.
        val head = runCatching { encoder.headAdapter.fromJson(text) }.getOrNull()
        val moshi = encoder.moshi
        val event: PlaybackEvent? = when (head?.type) {
            "joined" -> decodeData<WatchRoomJoinDto>(moshi, text)?.let {
                SnapshotEvent(it.toDomain())
            }

            "sync_state" -> decodeData<WsSyncStateDto>(moshi, text)
                ?.let { it ->
                    SyncState(
                        it.positionMs,
                        it.isPlaying,
                        it.chapterId,
                        it.chapterIndex,
                        it.sourceIndex,
                        it.serverTs
                    )
                }

            "control" -> decodeData<WsControlDto>(moshi, text)
                ?.let {
                    // Unknown action strings map to null, and the control frame is then dropped
                    // instead of being emitted.
                    val action = when (it.action) {
                        "play" -> ControlAction.PLAY
                        "pause" -> ControlAction.PAUSE
                        "seek" -> ControlAction.SEEK
                        "change_chapter" -> ControlAction.CHANGE_CHAPTER
                        "change_source" -> ControlAction.CHANGE_SOURCE
                        else -> null
                    }
                    // The event carries the mapped action plus position, chapter, source and
                    // operator id as received.
                    action?.let { it1 -> OperatorControlEvent(
                        it1,
                        it.positionMs,
                        it.chapterId,
                        it.chapterIndex,
                        it.sourceIndex,
                        it.operatorId
                    ) }
                }

            "chat" -> decodeData<WsChatDto>(moshi, text)
                ?.let {
                    // A missing nickname or content becomes an empty string, and the avatar goes
                    // through AppHelpers.resolveUrl.
                    ChatEvent(
                        userId = it.userId,
                        nickname = it.nickname.orEmpty(),
                        avatar = AppHelpers.resolveUrl(it.avatar),
                        content = it.content.orEmpty()
                    )
                }

            "member_join" -> decodeData<WsMemberDto>(moshi, text)
                ?.let { MemberJoinedEvent(it.toMember(), it.memberCount) }

            "member_leave" -> decodeData<WsMemberDto>(moshi, text)
                ?.let {
                    MemberLeftEvent(
                        member = it.toMember(),
                        memberCount = it.memberCount
                    )
                }

            "host_offline" -> HostOffline
            "host_back" -> HostBack.INSTANCE

            "announcement" -> decodeData<WsTextDto>(moshi, text)
                ?.let { AnnouncementEvent(it.content.orEmpty()) }

            "error" -> decodeData<WsErrorDto>(moshi, text)
                ?.let { ErrorEvent(it.code, it.msg.orEmpty()) }

            // Always emitted, with an empty reason when the payload can't be read.
            "room_dissolved" -> decodeData<WsReasonDto>(moshi, text)
                ?.reason.let {
                    RoomDissolvedEvent(it.orEmpty())
                }

            "room_banned" -> Banned
            else -> null
        }
        // Unknown types, unreadable payloads and unknown control actions all end here, and nothing
        // is emitted.
        if (event == null) {
            // Frames containing the quoted word pong are dropped without a log line; any other
            // frame is logged, cut to its first 300 characters.
            if (!text.contains("\"pong\"")) {
                Log.w("WsRoomEngine", "未识别帧: ${text.take(300)}")
            }
            return
        }
        // A snapshot sets notJoined to true and polling to 0, then emits Connected before the
        // snapshot, so collectors see the connection before the room data.
        if (event is SnapshotEvent) {
            engine.notJoined = true
            engine.polling = 0
            engine.commands.tryEmit(Connected)
            engine.commands.tryEmit(event)
        } else if (event is ErrorEvent && event.code == 4007 && !engine.notJoined) {
            // Error 4007 before the join completed means the room can't be entered.
            engine.commands.tryEmit(RoomDissolvedEvent("room_invalid"))
        } else {
            // tryEmit never suspends; whether an event is lost when the flow is full depends on
            // how commands is buffered.
            engine.commands.tryEmit(event)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // A clean close and a failure share the same handling in the engine.
        engine.handleDisconnect()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // The response is null when the failure comes before any HTTP reply, so the logged code
        // reads null.
        Log.w("WsRoomEngine", "onFailure(http=${response?.code}): ${t.javaClass.simpleName} ${t.message}")
        engine.handleDisconnect()
    }

    // Reads a frame as an envelope of T and returns its data, or null if it can't be parsed.
    private inline fun <reified T : Any> decodeData(moshi: Moshi, text: String): T? {
        // A new adapter for WsEnvelopeDto<T> is built on each call; the reified T supplies the
        // runtime class for the parameterised type.
        val adapter: JsonAdapter<WsEnvelopeDto<T>> = moshi.adapter(
            Types.newParameterizedTypeWithOwner(null, WsEnvelopeDto::class.java, T::class.java)
        )
        // Parse exceptions are swallowed, and a null envelope or null data also gives null.
        return runCatching { adapter.fromJson(text)?.data }.getOrNull()
    }
}

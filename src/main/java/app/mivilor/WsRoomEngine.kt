/*
 * Drives one watch-room WebSocket over OkHttp. openSocket connects to the room's wsUrl with a
 * RoomSocketListener bound to this engine, sendCommand encodes commands through WsMessageEncoder,
 * and handleDisconnect reacts to a lost socket. Events go out through the commands flow, which is
 * read as commandQueue. notJoined gates sending and closing stops reconnects. disconnect ends the
 * engine for good, since nothing here clears closing.
 */
package app.mivilor

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class WsRoomEngine(
    private val client: OkHttpClient,
    internal val encoder: WsMessageEncoder
) : RoomEngine {
    var room: WatchRoom? = null
    var member: RoomMember? = null
    
    @Volatile
    internal var socket: WebSocket? = null
    
    /**
     * sendCommand sends only while this is true; openSocket and handleDisconnect reset it to
     * false.
     */
    @Volatile
    var notJoined: Boolean = false
    
    /**
     * Once disconnect sets this, openSocket, handleDisconnect and a pending reconnect all return
     * early.
     */
    @Volatile
    var closing: Boolean = false
    
    var socketJob: Job? = null
    private var reconnectJob: Job? = null
    /**
     * Backoff exponent, bumped each time a host reconnect is scheduled.
     */
    var polling: Int = 0
    
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    /**
     * With no replay, late collectors miss past events; with 64 slots and DROP_OLDEST, tryEmit
     * never fails and slow collectors lose the oldest events first.
     */
    internal val commands: MutableSharedFlow<PlaybackEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    
    public final val commandQueue: SharedFlow<PlaybackEvent>
        get() = commands
    
    private val listener: RoomSocketListener = RoomSocketListener(this)
    
    fun handleDisconnect() {
        if (closing) {
            return
        }
        
        socketJob?.cancel()
        socket = null
        notJoined = false
        
        // Only a host reconnects; other members just receive Disconnected.
        val isHost = member?.isHost == true
        commands.tryEmit(Disconnected(isHost))
        
        if (isHost) {
            // Cancelling first keeps at most one delayed reconnect pending.
            reconnectJob?.cancel()
            reconnectJob = scope.launch {
                // Exponential backoff, capped at 15 s
                val delayMs = minOf(1000L shl minOf(polling++, 4), 15000L)
                delay(delayMs)
                // Skips reconnecting if disconnect ran during the delay.
                if (isActive && !closing) {
                    openSocket()
                }
            }
        }
    }
    
    fun openSocket() {
        val currentRoom = room ?: return
        if (closing) return
        
        // OkHttp rejects an empty URL, so this returns with a warning first.
        if (currentRoom.wsUrl.length == 0) {
            Log.w(
                "WsRoomEngine",
                "openSocket \u653e\u5f03:ws_url \u4e3a\u7a7a(\u540e\u7aef\u54cd\u5e94\u7f3a\u5b57\u6bb5?)"
            )
            return
        }
        
        notJoined = false
        currentRoom.wsUrl
        currentRoom.roomId
        
        val request = Request.Builder()
            .url(currentRoom.wsUrl)
            .build()
        
        // newWebSocket returns at once and connects in the background; its outcomes reach
        // listener.
        socket = client.newWebSocket(request, listener)
    }
    
    fun disconnect() {
        // Set first so that any handleDisconnect call during shutdown returns early instead of
        // reconnecting.
        closing = true
        socketJob?.cancel()
        reconnectJob?.cancel()
        socket?.close(1000, null)
        socket = null
        // After this the scope runs nothing further, reconnects included.
        scope.cancel()
    }
    
    fun sendCommand(command: ChatMessage) {
        // Commands issued before notJoined is true are logged and dropped, not queued.
        if (!notJoined) {
            Log.w("WsRoomEngine", "send 丢弃(join 握手未完成): " + command::class.simpleName)
            return
        }
        
        // A null socket counts as failure, and so does a false from ws.send, which OkHttp returns
        // when it cannot enqueue the frame.
        val sentSuccessfully = socket?.let { ws ->
            val json = when (command) {
                is ChatCommand -> {
                    encoder.buildEnvelope("chat", mapOf("content" to command.content))
                }
                is ControlEvent -> {
                    // This when over ControlAction is exhaustive, so a new constant must get a
                    // wire string here before the code compiles.
                    val action = when (command.action) {
                        ControlAction.PLAY -> "play"
                        ControlAction.PAUSE -> "pause"
                        ControlAction.SEEK -> "seek"
                        ControlAction.CHANGE_CHAPTER -> "change_chapter"
                        ControlAction.CHANGE_SOURCE -> "change_source"
                    }
                    encoder.buildEnvelope("control", mapOf(
                        "action" to action,
                        "position_ms" to command.positionMs,
                        "chapter_id" to command.chapterId,
                        "chapter_index" to command.chapterIndex,
                        "source_index" to command.sourceIndex
                    ))
                }
                is SyncReport -> {
                    encoder.buildEnvelope("sync_report", mapOf(
                        "position_ms" to command.positionMs,
                        "is_playing" to command.isPlaying,
                        "chapter_id" to command.chapterId,
                        "chapter_index" to command.chapterIndex,
                        "source_index" to command.sourceIndex
                    ))
                }
                LeaveCommand -> {
                    encoder.buildEnvelope("leave", emptyMap())
                }
                // ChatMessage has Java subclasses, so it can not be sealed; no other command is sent.
                else -> error("unknown command ${command::class.simpleName}")
            }
            ws.send(json)
        } ?: false
        
        if (!sentSuccessfully) {
            Log.w("WsRoomEngine", "send 失败(socket 不可用): " + command::class.simpleName)
        }
    }
}

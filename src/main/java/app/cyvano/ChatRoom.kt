package app.cyvano

import app.mivilor.ChatCommand
import app.mivilor.ChatMessage
import app.mivilor.LeaveCommand
import app.mivilor.WsRoomEngine
import app.repository.WatchRoomRepository2
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomConfig
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.CyvaNoContract
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The watch-together presenter: creates or joins a room through [repository], keeps one socket
 * engine from [engineProvider] per room and forwards its events to [view].
 */
class ChatRoom(
    val repository: WatchRoomRepository2,
    private val engineProvider: Provider<WsRoomEngine>,
) : CyvaNoContract.Presenter {

    /** Last announcement shown, so the same text is posted once per room. */
    class AnnouncementGate {
        var lastRoomId: Long? = null
        var lastText: String? = null
    }

    var view: CyvaNoContract.View? = null
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var room: WatchRoom? = null
    val currentRoom: WatchRoom? get() = room
    var currentMember: RoomMember? = null
    var isHost: Boolean = false
    val members: MutableList<RoomMember> = mutableListOf()
    val messages: MutableList<RoomChatMessage> = mutableListOf()
    var job: Job? = null
    var rejoinJob: Job? = null
    var listener: WsRoomEngine? = null
    var isLeaving: Boolean = false
    val announcementGate = AnnouncementGate()
    private var nextMessageId = 0L

    fun settings(): RoomConfig = room?.config ?: RoomConfig()

    fun config(): RoomConfig = settings()

    fun addMessage(
        kind: RoomChatMessage.Kind,
        userId: Long = 0L,
        nickname: String = "",
        avatarUrl: String? = null,
        text: String = "",
        isMine: Boolean = false,
    ) {
        messages.add(RoomChatMessage(nextMessageId++, kind, userId, nickname, avatarUrl, text, isMine))
        view?.renderChat(messages.toList())
    }

    /** Opens a fresh engine on [room] as [member] and collects its events. */
    fun connectRoom(room: WatchRoom, member: RoomMember) {
        job?.cancel(null)
        listener?.disconnect()
        val engine = engineProvider.get()
        engine.room = room
        engine.member = member
        listener = engine
        job = scope.launch { startCollecting(engine, this@ChatRoom) }
        engine.openSocket()
    }

    /** Stops the room job, rejoin and engine and forgets the room and its members. */
    fun cleanupRoom() {
        job?.cancel(null)
        job = null
        rejoinJob?.cancel(null)
        rejoinJob = null
        listener?.disconnect()
        listener = null
        room = null
        currentMember = null
        isHost = false
        members.clear()
        messages.clear()
    }

    /** Routes room events to [listener] (the screen's room view) from now on. */
    fun addListener(listener: CyvaNoContract.View) {
        view = listener
    }

    fun clearListener() {
        view = null
    }

    /** Closes the socket and stops collecting its events; the room itself is kept. */
    fun disconnect() {
        job?.cancel(null)
        job = null
        listener?.disconnect()
        listener = null
    }

    fun sendCommand(command: ChatMessage) {
        listener?.sendCommand(command)
    }

    override fun createRoom(videoId: Long, chapterId: Long, sourceIndex: Int, positionMs: Long, self: RoomMember) {
        view?.showLoading()
        scope.launch { switchVideo(this@ChatRoom, videoId, chapterId, sourceIndex, positionMs, self) }
    }

    override fun joinRoom(roomCode: String, self: RoomMember) {
        view?.showLoading()
        scope.launch { app.cyvano.joinRoom(this@ChatRoom, roomCode, self) }
    }

    override fun sendChat(text: String) {
        // Blank text is not sent; longer text is cut to the room's limit.
        val content = text.trim().take(settings().chatMaxLength)
        if (content.isNotEmpty()) sendCommand(ChatCommand(content))
    }

    override fun exitRoom() {
        val current = room ?: return
        isLeaving = true
        val host = isHost
        sendCommand(LeaveCommand)
        cleanupRoom()
        // The host dissolves the room; a member only leaves it.
        CoroutineScope(Dispatchers.IO).launch { publishRoom(host, this@ChatRoom, current) }
    }

    fun leave() = exitRoom()

    override fun confirmDissolvedLeave() {
        isLeaving = true
        cleanupRoom()
    }

    override fun restartAsNewRoom(videoId: Long, chapterId: Long, sourceIndex: Int, positionMs: Long) {
        val me = currentMember ?: return
        cleanupRoom()
        createRoom(videoId, chapterId, sourceIndex, positionMs, me)
    }

    override fun release() {
        cleanupRoom()
        view = null
        scope.cancel()
    }

    companion object {
        /** Takes [room] as the current room with [member] in it and tells the view. */
        fun applyRoom(presenter: ChatRoom, room: WatchRoom, member: RoomMember, isHost: Boolean) {
            presenter.isLeaving = false
            presenter.room = room
            presenter.currentMember = member
            presenter.isHost = isHost
            presenter.members.clear()
            presenter.members.addAll(room.members)
            if (presenter.members.none { it.userId == member.userId }) presenter.members.add(member)
            presenter.connectRoom(room, member)
            presenter.view?.hideLoading()
            presenter.view?.onRoomEntered(room, isHost)
            presenter.view?.renderMembers(presenter.members.toList())
        }
    }
}

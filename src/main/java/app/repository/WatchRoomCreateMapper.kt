package app.repository

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomConfig
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomCreateDto

/**
 * The room a create returns: it carries no video, playback or members yet; missing texts become
 * empty and a missing config the default one, as for a joined room.
 */
fun WatchRoomCreateDto.toDomain(): WatchRoom = WatchRoom(
    roomId = roomId,
    roomCode = roomCode.orEmpty(),
    wsUrl = wsUrl.orEmpty(),
    config = config?.let {
        RoomConfig(
            maxMembers = it.maxMembers,
            chatEnabled = it.chatEnabled,
            chatMaxLength = it.chatMaxLength,
            syncEnabled = it.syncEnabled,
            hostOnlyControl = it.hostOnlyControl,
        )
    } ?: RoomConfig(),
    announcement = announcement.orEmpty(),
)

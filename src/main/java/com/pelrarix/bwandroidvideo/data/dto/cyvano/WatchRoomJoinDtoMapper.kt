package com.pelrarix.bwandroidvideo.data.dto.cyvano

import app.support.AppHelpers
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomConfig
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomPlaybackSnapshot
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomVideoRef
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom

/**
 * The room a join (or the socket's "joined" snapshot) returns: missing texts become empty, a
 * missing config the default one, and avatars are resolved like the socket's member events.
 */
fun WatchRoomJoinDto.toDomain(): WatchRoom = WatchRoom(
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
    video = video?.let { RoomVideoRef(it.videoId, it.title.orEmpty(), it.chapterId, it.chapterIndex, it.sourceIndex) },
    playback = playback?.let { RoomPlaybackSnapshot(it.positionMs, it.isPlaying, it.chapterId, it.serverTs) },
    host = host?.toMember(),
    members = members.map { it.toMember() },
)

private fun RoomMemberDto.toMember(): RoomMember =
    RoomMember(userId, nickname.orEmpty(), AppHelpers.resolveUrl(avatar), isHost)

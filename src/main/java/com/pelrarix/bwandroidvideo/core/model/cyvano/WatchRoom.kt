package com.pelrarix.bwandroidvideo.core.model.cyvano

/**
 * 房间详情.
 *
 * `host` 可能为 null.
 */
data class WatchRoom(
    val roomId: Long,
    val roomCode: String,
    val wsUrl: String,
    val config: RoomConfig = RoomConfig(),
    val announcement: String = "",
    val video: RoomVideoRef? = null,
    val playback: RoomPlaybackSnapshot? = null,
    val host: RoomMember? = null,
    val members: List<RoomMember> = emptyList()
)

package com.pelrarix.bwandroidvideo.core.model.cyvano

/** 房间成员 */
data class RoomMember(
    val userId: Long,
    val nickname: String,
    val avatar: String? = null,
    val isHost: Boolean = false
)

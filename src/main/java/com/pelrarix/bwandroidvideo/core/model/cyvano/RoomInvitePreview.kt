package com.pelrarix.bwandroidvideo.core.model.cyvano

/** 房间邀请预览 */
data class RoomInvitePreview(
    val roomCode: String,
    val commandText: String,
    val inviterName: String,
    val inviterAvatar: String?,
    val videoTitle: String,
    val videoCover: String?,
    val categoryText: String?,
    val episodeNumber: Int?,
    val onlineCount: Int?,
    val videoId: Long
)

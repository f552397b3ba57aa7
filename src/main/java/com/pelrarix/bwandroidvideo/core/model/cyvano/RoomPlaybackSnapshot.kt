package com.pelrarix.bwandroidvideo.core.model.cyvano

/** 房间播放快照 */
data class RoomPlaybackSnapshot(
    val positionMs: Long,
    val isPlaying: Boolean,
    val chapterId: Long = 0L,
    val serverTs: Long = 0L
)

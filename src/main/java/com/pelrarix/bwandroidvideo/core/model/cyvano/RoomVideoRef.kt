package com.pelrarix.bwandroidvideo.core.model.cyvano

/**
 * 房间当前视频引用.
 */
data class RoomVideoRef(
    val videoId: Long,
    /** 视频标题, 默认空串. */
    val title: String = "",
    val chapterId: Long = 0L,
    val chapterIndex: Int = 0,
    val sourceIndex: Int = 0
)

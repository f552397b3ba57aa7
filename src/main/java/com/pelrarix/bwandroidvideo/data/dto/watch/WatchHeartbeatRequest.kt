package com.pelrarix.bwandroidvideo.data.dto.watch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 心跳上报：视频 ID 与已播放秒数。
 */
@JsonClass(generateAdapter = true)
data class WatchHeartbeatRequest(
    @Json(name = "video_id") val videoId: Long,
    @Json(name = "played_seconds") val playedSeconds: Int,
)

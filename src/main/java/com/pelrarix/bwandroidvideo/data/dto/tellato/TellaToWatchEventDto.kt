package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 单条 watch 事件。
 */
@JsonClass(generateAdapter = true)
data class TellaToWatchEventDto(
    @Json(name = "vod_id") val vodId: Long,
    val ep: Int,
    val scene: String,
    val ts: Long,
    @Json(name = "watch_ms") val watchMs: Long,
    @Json(name = "duration_ms") val durationMs: Long = 0L,
    val completed: Boolean = false,
    @Json(name = "swipe_back") val swipeBack: Boolean = false,
    @Json(name = "enter_detail") val enterDetail: Boolean = false,
)

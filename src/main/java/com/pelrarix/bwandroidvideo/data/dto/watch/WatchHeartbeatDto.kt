package com.pelrarix.bwandroidvideo.data.dto.watch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 心跳响应：当日累计有效观看秒数与分钟数。
 */
@JsonClass(generateAdapter = true)
data class WatchHeartbeatDto(
    @Json(name = "today_valid_seconds") val todayValidSeconds: Int = 0,
    @Json(name = "today_valid_minutes") val todayValidMinutes: Int = 0,
)

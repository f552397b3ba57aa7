package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 房间配置协议字段
@JsonClass(generateAdapter = true)
data class RoomConfigDto(
    @Json(name = "max_members") val maxMembers: Int = 10,
    @Json(name = "chat_enabled") val chatEnabled: Boolean = true,
    @Json(name = "chat_max_length") val chatMaxLength: Int = 50,
    @Json(name = "sync_enabled") val syncEnabled: Boolean = true,
    @Json(name = "host_only_control") val hostOnlyControl: Boolean = true,
    @Json(name = "rate_limit_second") val rateLimitSecond: Int = 3,
    @Json(name = "rate_limit_minute") val rateLimitMinute: Int = 10,
    @Json(name = "rate_limit_hour") val rateLimitHour: Int = 100,
    @Json(name = "rate_limit_day") val rateLimitDay: Int = 500,
)

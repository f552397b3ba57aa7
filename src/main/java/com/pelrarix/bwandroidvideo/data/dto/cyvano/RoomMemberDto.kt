package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 房间成员数据传输对象
@JsonClass(generateAdapter = true)
data class RoomMemberDto(
    @Json(name = "user_id") val userId: Long = 0L,
    val nickname: String? = null,
    val avatar: String? = null,
    @Json(name = "is_host") val isHost: Boolean = false,
)

/*
 * Every property is optional, nullable and defaults to null when its JSON key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchRoomPreviewDto(
    @Json(name = "room_code") val roomCode: String? = null,
    @Json(name = "online_count") val onlineCount: Int? = null,
    val host: RoomMemberDto? = null,
    val video: PreviewVideoDto? = null,
)

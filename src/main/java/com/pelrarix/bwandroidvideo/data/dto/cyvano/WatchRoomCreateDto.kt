/*
 * Maps a watch-room creation payload: room id and code, ws_url, nested RoomConfigDto config and an
 * announcement.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only roomId defaults to 0; the other fields are nullable and stay null when absent.
 */
@JsonClass(generateAdapter = true)
data class WatchRoomCreateDto(
    @Json(name = "room_id") val roomId: Long = 0L,
    @Json(name = "room_code") val roomCode: String? = null,
    @Json(name = "ws_url") val wsUrl: String? = null,
    val config: RoomConfigDto? = null,
    val announcement: String? = null
)

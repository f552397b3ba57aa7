/*
 * Room data read from JSON. Every field has a default, so Moshi's generated adapter can build it
 * when keys are absent, and members falls back to an empty list instead of null.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchRoomJoinDto(
    @Json(name = "room_id") val roomId: Long = 0,
    @Json(name = "room_code") val roomCode: String? = null,
    @Json(name = "ws_url") val wsUrl: String? = null,
    val config: RoomConfigDto? = null,
    val announcement: String? = null,
    val video: RoomVideoDto? = null,
    val playback: RoomPlaybackDto? = null,
    val host: RoomMemberDto? = null,
    val members: List<RoomMemberDto> = emptyList(),
)

/*
 * Holds a room's playback state (position, play flag, chapter and server_ts), mapped to and from
 * snake_case JSON.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to 0 or false, never null.
 */
@JsonClass(generateAdapter = true)
data class RoomPlaybackDto(
    @Json(name = "position_ms") val positionMs: Long = 0L,
    @Json(name = "is_playing") val isPlaying: Boolean = false,
    @Json(name = "chapter_id") val chapterId: Long = 0L,
    @Json(name = "server_ts") val serverTs: Long = 0L
)

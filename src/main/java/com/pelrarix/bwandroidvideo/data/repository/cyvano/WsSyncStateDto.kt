/*
 * Holds six sync values bound to snake_case JSON keys through @Json; any key missing from the JSON
 * takes its zero or false default.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WsSyncStateDto(
    @Json(name = "position_ms")
    val positionMs: Long = 0L,
    @Json(name = "is_playing")
    val isPlaying: Boolean = false,
    @Json(name = "chapter_id")
    val chapterId: Long = 0L,
    @Json(name = "chapter_index")
    val chapterIndex: Int = 0,
    @Json(name = "source_index")
    val sourceIndex: Int = 0,
    @Json(name = "server_ts")
    val serverTs: Long = 0L,
)

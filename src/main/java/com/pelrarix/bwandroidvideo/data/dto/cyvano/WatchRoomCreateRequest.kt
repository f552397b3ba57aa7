/*
 * Request body with four required numeric fields, each bound to a snake_case JSON key for Moshi's
 * generated adapter.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchRoomCreateRequest(
    @Json(name = "video_id") val videoId: Long,
    @Json(name = "chapter_id") val chapterId: Long,
    @Json(name = "source_index") val sourceIndex: Int,
    @Json(name = "position_ms") val positionMs: Long,
)

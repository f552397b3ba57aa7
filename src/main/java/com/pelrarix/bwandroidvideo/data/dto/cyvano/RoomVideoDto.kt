/*
 * Describes the video shown in a room: its id, optional title, chapter id, and chapter and source
 * indexes.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent numeric keys default to 0, and title stays null when missing.
 */
@JsonClass(generateAdapter = true)
data class RoomVideoDto(
    @Json(name = "video_id") val videoId: Long = 0L,
    val title: String? = null,
    @Json(name = "chapter_id") val chapterId: Long = 0L,
    @Json(name = "chapter_index") val chapterIndex: Int = 0,
    @Json(name = "source_index") val sourceIndex: Int = 0
)

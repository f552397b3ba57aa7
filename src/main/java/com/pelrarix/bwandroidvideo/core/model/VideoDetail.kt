/*
 * Holds the detail record of one video, mapped from JSON keys such as video_id and IsMovie; every
 * property has a default, so an object can still be built when keys are missing.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoDetail(
    @Json(name = "video_id") val videoId: Long = 0L,
    @Json(name = "video_name") val videoName: String = "",
    val cover: String? = null,
    val intro: String? = null,
    val score: String? = null,
    val year: String? = null,
    val flag: String? = null,
    val tag: String? = null,
    val actors: String? = null,
    @Json(name = "total_chapter") val totalChapter: Int = 0,
    @Json(name = "IsMovie") val isMovie: Boolean = false,
    val chapters: List<VideoChapter> = emptyList(),
    val related: List<VideoItem> = emptyList()
)

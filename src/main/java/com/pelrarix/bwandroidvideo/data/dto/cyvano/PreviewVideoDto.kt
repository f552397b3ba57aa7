package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 预览视频 DTO（video_id / title / cover / category / chapter_index / chapter_name）。
 */
@JsonClass(generateAdapter = true)
data class PreviewVideoDto(
    @Json(name = "video_id") val videoId: Long = 0L,
    val title: String? = null,
    val cover: String? = null,
    val category: String? = null,
    @Json(name = "chapter_index") val chapterIndex: Int = 0,
    @Json(name = "chapter_name") val chapterName: String? = null,
)

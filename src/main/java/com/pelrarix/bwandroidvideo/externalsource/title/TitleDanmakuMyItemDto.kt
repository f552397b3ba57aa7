/*
 * Holds one danmaku item with id, title, episode, content, time, status and creation time, each
 * with a zero or empty default.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleDanmakuMyItemDto(
    val id: Long = 0L,
    val title: String = "",
    val episode: Int = 0,
    val content: String = "",
    val time: Double = 0.0,
    val status: Int = 0,
    @Json(name = "created_at") val createdAt: Double = 0.0,
)

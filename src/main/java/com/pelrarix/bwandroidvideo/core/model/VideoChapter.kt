/*
 * Holds one video chapter; every property has a default, and chapterId maps to the JSON key
 * chapter_id.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoChapter(
    @Json(name = "chapter_id") val chapterId: Long = 0,
    val number: Int = 0,
    val title: String = "",
    val url: String = "",
    val duration: Int = 0
)

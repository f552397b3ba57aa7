/*
 * Holds the target a message points to, read from JSON: snake_case keys map to camelCase
 * properties, and each property has a default used when its key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageTargetDto(
    val type: String? = null,
    val id: Long = 0,
    @Json(name = "video_id")
    val videoId: Long? = null,
    @Json(name = "video_title")
    val videoTitle: String? = null,
    @Json(name = "content_preview")
    val contentPreview: String? = null
)

/*
 * Request body pairing a video id, sent as "video_id", with a Boolean up flag.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoUpToggleRequest(
    @Json(name = "video_id") val videoId: Int,
    val up: Boolean,
)

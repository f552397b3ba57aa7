/*
 * Request body that pairs a video id, sent as video_id, with a collect flag; Moshi generates its
 * adapter.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCollectToggleRequest(
    @Json(name = "video_id") val videoId: Int,
    val collect: Boolean,
)

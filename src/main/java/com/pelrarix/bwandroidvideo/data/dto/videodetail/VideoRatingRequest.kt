package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for submitting a star rating. Both fields are required because neither has a
 * default.
 */
@JsonClass(generateAdapter = true)
data class VideoRatingRequest(
    @Json(name = "vod_id") val vodId: Int,
    @Json(name = "stars") val stars: Int,
)

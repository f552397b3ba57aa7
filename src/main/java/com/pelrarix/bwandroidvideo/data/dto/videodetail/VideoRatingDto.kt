/*
 * Holds a video's rating summary. Every property has a default, so a JSON object lacking any of
 * these keys still decodes.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoRatingDto(
    @Json(name = "score") val score: Double = 0.0,
    @Json(name = "score_count") val scoreCount: Int = 0,
    @Json(name = "distribution") val distribution: Map<String, Int>? = null,
    @Json(name = "my_stars") val myStars: Int = 0,
)

/*
 * Request body pairing a rating id with a like flag; both fields are required.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingLikeRequest(
    @param:Json(name = "rating_id") val ratingId: Long,
    val like: Boolean,
)

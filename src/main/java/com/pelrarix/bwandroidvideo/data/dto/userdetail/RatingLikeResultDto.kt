/*
 * Like state returned for a rating; missing keys fall back to false and zero.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingLikeResultDto(
    @param:Json(name = "is_liked") val isLiked: Boolean = false,
    @param:Json(name = "like_count") val likeCount: Int = 0,
)

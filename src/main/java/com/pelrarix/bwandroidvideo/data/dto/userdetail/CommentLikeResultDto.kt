/*
 * Moshi model of a comment's like state and like count, defaulting to false and 0 when keys are
 * missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentLikeResultDto(
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "like_count") val likeCount: Int = 0,
)

/*
 * Like response; a missing is_liked or like_count falls back to false or 0.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCommentLikeResultDto(
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "like_count") val likeCount: Int = 0,
)

package com.pelrarix.bwandroidvideo.data.dto.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 点赞结果（is_liked + like_count）
@JsonClass(generateAdapter = true)
data class ReviewLikeResultDto(
    @Json(name = "is_liked")    val isLiked: Boolean     = false,
    @Json(name = "like_count")  val likeCount: Int       = 0,
)

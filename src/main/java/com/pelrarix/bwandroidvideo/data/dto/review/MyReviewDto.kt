/*
 * Holds a single review's stars, text, status, like and reply counts and review time, mapped from
 * the JSON keys named in each @Json.
 */
package com.pelrarix.bwandroidvideo.data.dto.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so an absent key leaves status at 1 and the others at zero or
 * null.
 */
@JsonClass(generateAdapter = true)
data class MyReviewDto(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "stars") val stars: Int = 0,
    @Json(name = "content") val content: String? = null,
    @Json(name = "status") val status: Int = 1,
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "review_at") val reviewAt: Long? = null,
)

/*
 * Carries a rating summary read from JSON: score, score count, distribution and tier count maps,
 * my_stars with a nested MyReviewDto, and review limits.
 */
package com.pelrarix.bwandroidvideo.data.dto.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so an absent key and an explicit null both read
 * as null, and callers must check each property.
 */
@JsonClass(generateAdapter = true)
data class ReviewHeadDto(
    @Json(name = "score") val score: Double? = null,
    @Json(name = "score_count") val scoreCount: Int? = null,
    @Json(name = "distribution") val distribution: Map<String, Int>? = null,
    @Json(name = "my_stars") val myStars: Int? = null,
    @Json(name = "my_review") val myReview: MyReviewDto? = null,
    @Json(name = "tier_counts") val tierCounts: Map<String, Int>? = null,
    @Json(name = "can_review") val canReview: Boolean? = null,
    @Json(name = "require_watch_seconds") val requireWatchSeconds: Long? = null,
    @Json(name = "content_max") val contentMax: Int? = null,
)

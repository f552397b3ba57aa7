/*
 * Holds one ranking list response. Every field has a default, so keys missing from the JSON fall
 * back to null, false or 0.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingListDto(
    val categories: List<RankingCategoryDto>? = null,
    @Json(name = "ranking_types") val rankingTypes: List<RankingTypeDto>? = null,
    val list: List<RankingItemDto>? = null,
    @Json(name = "has_more") val hasMore: Boolean = false,
    val total: Int = 0,
)

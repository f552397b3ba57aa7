/*
 * Ranking response holding categories, a list, a total and a hasMore flag, all nullable.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingResponseDto(
    val categories: List<RankingCategoryDto>? = null,
    val list: List<RankingVideoDto>? = null,
    val total: Int? = null,
    val hasMore: Boolean? = null,
)

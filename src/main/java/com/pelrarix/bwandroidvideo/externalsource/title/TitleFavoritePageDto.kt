/*
 * One page of favorited title items, read through a Moshi-generated adapter.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to defaults, giving an empty last page with zero total.
 */
@JsonClass(generateAdapter = true)
data class TitleFavoritePageDto(
    val list: List<TitleFavoriteItemDto> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
    @Json(name = "total_count") val totalCount: Int = 0,
)

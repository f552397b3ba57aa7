/*
 * Holds one page of danmaku items with a has-more flag and a total count, defaulting to empty,
 * false and zero.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleDanmakuMyPageDto(
    val list: List<TitleDanmakuMyItemDto> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
    @Json(name = "total_count") val totalCount: Int = 0,
)

package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Pagination fields use snake_case (`has_more`, `total_count`) via `@Json` annotations.

@JsonClass(generateAdapter = true)
data class TitleHistoryPageDto(
    val list: List<TitleHistoryDto> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
    @Json(name = "total_count") val totalCount: Int = 0,
)

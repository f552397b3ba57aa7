/*
 * Holds one page of search hits with paging counts. Missing keys mean no hits, page 1 of 1.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHitsDto(
    val hits: List<SearchHitDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @Json(name = "total_pages") val totalPages: Int = 1,
)

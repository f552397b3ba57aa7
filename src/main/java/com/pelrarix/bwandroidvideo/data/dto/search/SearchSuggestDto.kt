/*
 * Search suggestion payload of matching videos and suggested query strings; each list defaults to
 * empty when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSuggestDto(
    @Json(name = "video_hits") val videoHits: List<SearchHitDto> = emptyList(),
    @Json(name = "query_suggestions") val querySuggestions: List<String> = emptyList()
)

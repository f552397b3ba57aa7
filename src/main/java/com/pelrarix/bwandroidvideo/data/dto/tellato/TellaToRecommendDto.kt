/*
 * Models a JSON object with an items list, an optional next_cursor string and a has_more flag,
 * each with a default when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellaToRecommendDto(
  val items: List<TellaToItemDto> = emptyList(),
  @Json(name = "next_cursor") val nextCursor: String? = null,
  @Json(name = "has_more") val hasMore: Boolean = false,
)

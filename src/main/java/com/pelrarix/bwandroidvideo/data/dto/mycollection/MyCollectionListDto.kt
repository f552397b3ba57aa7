/*
 * Holds a list of collection items with a total count and a has_more flag; all three default when
 * absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyCollectionListDto(
  val list: List<MyCollectionItemDto> = emptyList(),
  val total: Int = 0,
  @Json(name = "has_more") val hasMore: Boolean = false
)

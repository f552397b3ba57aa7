/*
 * Upload response; absent mappings or server_time keys fall back to an empty list and 0.0.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryUploadResponseDto(
  val mappings: List<HistoryUploadMappingDto> = emptyList(),
  @Json(name = "server_time") val serverTime: Double = 0.0,
)

package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 历史增量拉取响应体。
 */
@JsonClass(generateAdapter = true)
data class HistoryPullResponseDto(
    val list: List<HistoryPullItemDto> = emptyList(),
    @Json(name = "deleted_ids") val deletedIds: List<Long> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
    @Json(name = "server_time") val serverTime: Double = 0.0
)

package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 推荐列表响应DTO
 */
@JsonClass(generateAdapter = true)
data class RecommendVideoResponseDto(
    val list: List<RecommendVideoDto> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
    val page: Int = 1
)

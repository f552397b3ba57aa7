package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonClass

/**
 * 筛选视频列表 API 响应。
 *
 * @property videos       筛选结果视频列表
 * @property pagination   分页信息
 */
@JsonClass(generateAdapter = true)
data class FilterVideosDto(
    val videos: List<FilterVideoDto>? = null,
    val pagination: FilterPaginationDto? = null
)

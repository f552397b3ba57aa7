package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 热搜榜的外层卡片，负责承接标题文案与 item 列表。
 */
@JsonClass(generateAdapter = true)
data class SearchHotRankingCardDto(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    @Json(name = "title_color")
    val titleColor: String = "",
    @Json(name = "subtitle_color")
    val subtitleColor: String = "",
    val items: List<SearchHotRankingItemDto> = emptyList(),
)

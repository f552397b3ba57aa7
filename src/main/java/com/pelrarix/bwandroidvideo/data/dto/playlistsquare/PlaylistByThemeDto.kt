package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 主题浏览分页数据
 */
@JsonClass(generateAdapter = true)
data class PlaylistByThemeDto(
    @Json(name = "theme_cards") val themeCards: List<PlaylistThemeCardDto> = emptyList(),
    val pagination: PlaylistPaginationDto? = null,
)

/*
 * Models one page of the playlist square: banner, theme and category lists, the default theme and
 * category ids, and optional category pagination.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so a JSON key that is missing falls back to an empty list, 0 or
 * null.
 */
@JsonClass(generateAdapter = true)
data class PlaylistSquarePageDto(
    val banners: List<PlaylistBannerDto> = emptyList(),
    val themes: List<PlaylistTagDto> = emptyList(),
    @Json(name = "default_theme_id") val defaultThemeId: Int = 0,
    @Json(name = "theme_cards") val themeCards: List<PlaylistThemeCardDto> = emptyList(),
    val categories: List<PlaylistTagDto> = emptyList(),
    @Json(name = "default_category_id") val defaultCategoryId: Int = 0,
    @Json(name = "category_playlists") val categoryPlaylists: List<PlaylistItemDto> = emptyList(),
    @Json(name = "category_pagination") val categoryPagination: PlaylistPaginationDto? = null,
)

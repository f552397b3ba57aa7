/*
 * Holds the list of themes plus the default theme id, each falling back to its default when its
 * key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistThemesDto(
    val themes: List<PlaylistTagDto> = emptyList(),
    @Json(name = "default_theme_id")
    val defaultThemeId: Int = 0,
)

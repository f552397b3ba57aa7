/*
 * Holds one playlist theme card read from JSON, mapping snake_case keys to Kotlin properties.
 * Every property has a default, so a key missing from the JSON leaves its default value.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistThemeCardDto(
    val id: Long = 0L,
    val title: String = "",
    @Json(name = "cover_urls")
    val coverUrls: List<String> = emptyList(),
    @Json(name = "movie_count")
    val movieCount: Int = 0,
    @Json(name = "collect_count")
    val collectCount: Int = 0,
    @Json(name = "is_collected")
    val isCollected: Boolean = false,
    @Json(name = "preview_movies")
    val previewMovies: List<PlaylistPreviewMovieDto> = emptyList(),
)

/*
 * Playlist detail payload whose properties all have defaults, so any key may be missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistDetailDto(
    val playlist: PlaylistDetailHeadDto = PlaylistDetailHeadDto(),
    val movies: List<PlaylistDetailMovieDto> = emptyList(),
    val pagination: PlaylistPaginationDto? = null,
)

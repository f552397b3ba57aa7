/*
 * Holds a list of playlist items, empty by default, plus optional pagination data.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistByCategoryDto(
    val playlists: List<PlaylistItemDto> = emptyList(),
    val pagination: PlaylistPaginationDto? = null,
)

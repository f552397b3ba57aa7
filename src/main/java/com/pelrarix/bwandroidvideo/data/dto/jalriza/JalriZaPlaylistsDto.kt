/*
 * Holds a playlist list and optional pagination, defaulting to an empty list and null.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalriZaPlaylistsDto(
    val playlists: List<JalriZaPlaylistDto> = emptyList(),
    val pagination: JalriZaPaginationDto? = null,
)

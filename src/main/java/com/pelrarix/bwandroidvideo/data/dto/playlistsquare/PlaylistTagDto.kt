/*
 * An id and name pair, defaulting to 0 and an empty string.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistTagDto(
    val id: Int = 0,
    val name: String = "",
)

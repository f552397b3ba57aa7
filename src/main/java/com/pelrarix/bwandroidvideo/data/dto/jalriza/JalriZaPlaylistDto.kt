/*
 * Playlist fields read from JSON; every property has a default, and cover and description may be
 * null.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalriZaPlaylistDto(
    val playlistId: Long = 0,
    val title: String = "",
    val cover: String? = null,
    val description: String? = null,
    val vodCount: Int = 0
)

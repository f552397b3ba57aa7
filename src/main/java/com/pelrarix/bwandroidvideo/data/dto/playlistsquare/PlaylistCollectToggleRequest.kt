/*
 * Request body carrying a playlist id, serialised as playlist_id, and a collect flag; both are
 * required.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistCollectToggleRequest(
    @Json(name = "playlist_id") val playlistId: Long,
    val collect: Boolean,
)

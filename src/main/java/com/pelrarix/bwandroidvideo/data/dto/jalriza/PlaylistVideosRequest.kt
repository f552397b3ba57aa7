package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the playlist videos request; the playlist id is a decimal string.
 */
@JsonClass(generateAdapter = true)
data class PlaylistVideosRequest(
    @Json(name = "playlist_id") val playlistId: String,
    val page: Int,
    val limit: Int,
)

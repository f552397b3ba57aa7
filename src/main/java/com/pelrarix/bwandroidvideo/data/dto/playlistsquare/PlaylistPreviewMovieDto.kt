/*
 * Holds one movie preview entry read from JSON, where display_score and is_short_drama may be
 * null, and every absent key falls back to its declared default.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistPreviewMovieDto(
    val id: Long = 0L,
    @Json(name = "cover_url") val coverUrl: String = "",
    val title: String = "",
    val score: Double = 0.0,
    @Json(name = "display_score") val displayScore: Double? = null,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)

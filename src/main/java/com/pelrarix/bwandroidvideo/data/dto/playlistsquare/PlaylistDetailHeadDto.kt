/*
 * Header of a playlist detail payload; every property has a default, so any key may be missing,
 * and coverUrl and blurb may also be null.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistDetailHeadDto(
    val id: Long = 0,
    val title: String = "",
    @Json(name = "cover_url") val coverUrl: String? = null,
    val blurb: String? = null,
    @Json(name = "movie_count") val movieCount: Int = 0,
    @Json(name = "collect_count") val collectCount: Int = 0,
    @Json(name = "is_collected") val isCollected: Boolean = false,
)

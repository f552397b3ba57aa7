/*
 * Holds one collected-playlist entry; @Json maps the snake_case keys, and every property has a
 * default, so absent keys still produce an instance.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectedPlaylistItemDto(
    val id: Long = 0,
    val title: String = "",
    @Json(name = "cover_url") val coverUrl: String = "",
    @Json(name = "movie_count") val movieCount: Int = 0,
    @Json(name = "collect_count") val collectCount: Int = 0,
    @Json(name = "collect_at") val collectAt: Long = 0,
)

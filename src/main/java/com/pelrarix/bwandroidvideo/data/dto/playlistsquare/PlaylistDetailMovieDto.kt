/*
 * Holds one movie entry from a playlist detail response, parsed with a generated Moshi adapter.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistDetailMovieDto(
    val id: Long = 0,
    val title: String = "",
    @Json(name = "cover_url") val coverUrl: String? = null,
    val blurb: String? = null,
    @Json(name = "type_name") val typeName: String? = null,
    val year: String? = null,
    val area: String? = null,
    val score: Double? = null,
    @Json(name = "display_score") val displayScore: Double? = null,
    @Json(name = "is_vip") val isVip: Boolean? = null,
    val actors: List<String>? = null,
    val tags: List<String>? = null,
    @Json(name = "follow_count") val followCount: Int? = null,
    @Json(name = "is_followed") val isFollowed: Boolean? = null,
    @Json(name = "cover_url_horizontal") val coverUrlHorizontal: String? = null,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)

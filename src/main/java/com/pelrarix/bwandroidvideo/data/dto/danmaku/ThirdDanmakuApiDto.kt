/*
 * Describes one API entry as JSON data, mapping snake_case keys to properties; every property has
 * a default, so absent keys still produce a complete object.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdDanmakuApiDto(
    val id: String = "",
    val url: String = "",
    @Json(name = "idx_dm_data") val idxDmData: String = "",
    @Json(name = "idx_time") val idxTime: Int = 0,
    @Json(name = "idx_color") val idxColor: Int = 2,
    @Json(name = "idx_text") val idxText: Int = 4,
    @Json(name = "skip_head") val skipHead: Int = 0,
    @Json(name = "support_players") val supportPlayers: String = "",
    @Json(name = "support_domains") val supportDomains: String = "",
    val sort: Int = 0,
)

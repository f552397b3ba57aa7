/*
 * Video detail payload with snake_case JSON keys mapped by a Moshi-generated adapter. Every
 * property has a default, so a key missing from the JSON becomes an empty DTO, zero or null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isCollect and commentCount default to 0. isUp, upCount and collectCount default to null, so only
 * these three let callers tell an absent value from zero.
 */
@JsonClass(generateAdapter = true)
data class VideoDetailApiData(
    @Json(name = "vod_info") val vodInfo: VodInfoDto = VodInfoDto(),
    @Json(name = "vod_history") val vodHistory: VodHistoryDto? = null,
    @Json(name = "permission_info") val permissionInfo: PermissionInfoDto = PermissionInfoDto(),
    @Json(name = "is_collect") val isCollect: Int = 0,
    @Json(name = "is_up") val isUp: Int? = null,
    @Json(name = "up_count") val upCount: Int? = null,
    @Json(name = "collect_count") val collectCount: Int? = null,
    @Json(name = "comment_count") val commentCount: Int = 0,
    val theme: ThemeDto? = null,
    @Json(name = "player_skin") val playerSkin: PlayerSkinDto? = null,
    @Json(name = "rating") val rating: VideoRatingDto? = null,
)

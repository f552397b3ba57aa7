package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 歌单广场的 Banner 条目；仅 [subtitle] 可为空，其余字段缺省时取默认值。
 */
@JsonClass(generateAdapter = true)
data class PlaylistBannerDto(
    val id: Long = 0L,
    @Json(name = "image_url") val imageUrl: String = "",
    val title: String = "",
    val subtitle: String? = null,
    @Json(name = "action_type") val actionType: String = "",
    @Json(name = "action_data") val actionData: PlaylistBannerActionDataDto = PlaylistBannerActionDataDto(),
)

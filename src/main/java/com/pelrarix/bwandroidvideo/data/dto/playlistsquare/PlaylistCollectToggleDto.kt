package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 收藏/取消收藏操作结果
 */
@JsonClass(generateAdapter = true)
data class PlaylistCollectToggleDto(
    @Json(name = "is_collected") val isCollected: Boolean = false,
    @Json(name = "collect_count") val collectCount: Int = 0,
)

/*
 * A watch-history entry read from JSON with snake_case keys.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; fields with defaults may be missing from the JSON, while videoId,
 * title and coverUrl must be present.
 */
@JsonClass(generateAdapter = true)
data class HistoryVideoItem(
    @Json(name = "video_id") val videoId: Long,
    val title: String,
    @Json(name = "cover_url") val coverUrl: String,
    @Json(name = "current_episode") val currentEpisode: String? = null,
    @Json(name = "watch_progress") val watchProgress: Int = 0,
    @Json(name = "watch_info_text") val watchInfoText: String = "",
    @Json(name = "total_episode_text") val totalEpisodeText: String? = null
)

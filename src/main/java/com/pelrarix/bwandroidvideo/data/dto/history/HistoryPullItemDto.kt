package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dto Pull 响应中单条 historyRecord。
 */
@JsonClass(generateAdapter = true)
data class HistoryPullItemDto(
    val id: Long = 0,
    @Json(name = "video_id") val videoId: Long = 0,
    val title: String = "",
    @Json(name = "cover_url") val coverUrl: String = "",
    @Json(name = "source_index") val sourceIndex: Int = 0,
    @Json(name = "source_name") val sourceName: String = "",
    @Json(name = "episode_index") val episodeIndex: Int = 0,
    @Json(name = "episode_name") val episodeName: String = "",
    @Json(name = "total_episode_count") val totalEpisodeCount: Int = 0,
    @Json(name = "position_seconds") val positionSeconds: Double = 0.0,
    @Json(name = "total_duration_seconds") val totalDurationSeconds: Double = 0.0,
    @Json(name = "is_finished") val isFinished: Boolean = false,
    @Json(name = "device_id") val deviceId: String = "",
    @Json(name = "device_name") val deviceName: String = "",
    @Json(name = "created_at") val createdAt: Double = 0.0,
    @Json(name = "updated_at") val updatedAt: Double = 0.0,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)

/*
 * Carries one watch-history entry as a JSON object: video, source and episode identity, playback
 * position against total duration, a finished flag, device identity and an update time, each bound
 * to a snake_case key.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null and has no default, so reading fails whenever any of the fifteen keys
 * is absent or null.
 */
@JsonClass(generateAdapter = true)
data class HistoryUploadItemDto(
    @Json(name = "local_id") val localId: String,
    @Json(name = "video_id") val videoId: Long,
    val title: String,
    @Json(name = "cover_url") val coverUrl: String,
    @Json(name = "source_index") val sourceIndex: Int,
    @Json(name = "source_name") val sourceName: String,
    @Json(name = "episode_index") val episodeIndex: Int,
    @Json(name = "episode_name") val episodeName: String,
    @Json(name = "total_episode_count") val totalEpisodeCount: Int,
    @Json(name = "position_seconds") val positionSeconds: Double,
    @Json(name = "total_duration_seconds") val totalDurationSeconds: Double,
    @Json(name = "is_finished") val isFinished: Boolean,
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "updated_at") val updatedAt: Double
)

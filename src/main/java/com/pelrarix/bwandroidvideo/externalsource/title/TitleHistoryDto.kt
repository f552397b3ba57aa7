/*
 * Holds one watch-history record that maps to JSON with snake_case keys, and turns it into a
 * key-value map for upload. Every property except id and source has a non-null default, so a
 * record built without them carries empty strings, zeros or false.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import helpers.toSourceParams

@JsonClass(generateAdapter = true)
data class TitleHistoryDto(
    val id: Int? = null,
    val title: String = "",
    val poster: String = "",
    val source: TitleSourceDto? = null,
    @Json(name = "episode_index")
    val episodeIndex: Int = 0,
    @Json(name = "episode_name")
    val episodeName: String = "",
    @Json(name = "total_episode_count")
    val totalEpisodeCount: Int = 0,
    @Json(name = "position_seconds")
    val positionSeconds: Double = 0.0,
    @Json(name = "total_duration_seconds")
    val totalDurationSeconds: Double = 0.0,
    @Json(name = "is_finished")
    val isFinished: Boolean = false,
    @Json(name = "device_id")
    val deviceId: String = "",
    @Json(name = "device_name")
    val deviceName: String = "",
    @Json(name = "updated_at")
    val updatedAt: Double = 0.0
) {
    fun toUpload(): Map<String, Any?> = buildMap<String, Any?> {
        put("title", title)
        put("poster", poster)
        put("episode_index", episodeIndex)
        put("episode_name", episodeName)
        put("total_episode_count", totalEpisodeCount)
        put("position_seconds", positionSeconds)
        put("total_duration_seconds", totalDurationSeconds)
        put("is_finished", isFinished)
        put("device_id", deviceId)
        put("device_name", deviceName)
        put("updated_at", updatedAt)
        // A null source adds no "source" key at all rather than a null entry. A non-null one is
        // converted by toSourceParams.
        source?.let { put("source", it.toSourceParams()) }
    }
}

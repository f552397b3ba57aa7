package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Defaults cover keys absent from the payload.
@JsonClass(generateAdapter = true)
data class MyCollectionItemDto(
    @Json(name = "video_id") val videoId: Long = 0L,
    @Json(name = "cover_url") val coverUrl: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val remarks: String? = null,
    val score: Double? = null,
    @Json(name = "production_type") val productionType: String? = null,
    @Json(name = "collect_at") val collectAt: Double? = null,
    @Json(name = "last_episode_update_at") val lastEpisodeUpdateAt: Double? = null,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)

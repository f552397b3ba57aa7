/*
 * One barrage item tied to a video and an episode by vodId and episodeId; every field has a
 * default, so missing keys yield zero, 0.0 or an empty string.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBarrageItemDto(
    val id: Long = 0,
    @param:Json(name = "vod_id") val vodId: Long = 0,
    @param:Json(name = "episode_id") val episodeId: Long = 0,
    val content: String = "",
    val time: Double = 0.0,
    val type: Int = 0,
    val color: String = "",
    @param:Json(name = "created_at") val createdAt: Double = 0.0,
    @param:Json(name = "video_title") val videoTitle: String = "",
    @param:Json(name = "episode_title") val episodeTitle: String = "",
)

/*
 * Body for sending a danmaku; all seven fields are required, and the three ids use snake_case JSON
 * keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuSendRequest(
    @Json(name = "vod_id") val vodId: Int,
    @Json(name = "episode_id") val episodeId: Int,
    val content: String,
    val time: Double,
    val type: Int,
    val color: String,
    @Json(name = "style_id") val styleId: Int,
)

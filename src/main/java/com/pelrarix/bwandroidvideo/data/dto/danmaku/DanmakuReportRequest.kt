/*
 * Body for reporting a danmaku; the id travels as danmaku_id.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuReportRequest(
    @Json(name = "danmaku_id") val danmakuId: Int,
    val reason: String,
)

/*
 * Request body that carries one danmaku id under the key danmaku_id.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuLikeRequest(
    @Json(name = "danmaku_id")
    val danmakuId: Int
)

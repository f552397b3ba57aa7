/*
 * Holds a danmaku's id, liked state and like count. Every field has a default, so JSON may omit
 * any key.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuLikeResultDto(
    @Json(name = "danmaku_id")
    val danmakuId: Int = 0,
    @Json(name = "is_liked")
    val isLiked: Boolean = false,
    @Json(name = "like_count")
    val likeCount: Int = 0,
)

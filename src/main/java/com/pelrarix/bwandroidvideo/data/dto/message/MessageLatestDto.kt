package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 最新消息。
 *
 * @property preview 消息预览
 * @property createdAt 创建时间戳
 */
@JsonClass(generateAdapter = true)
public data class MessageLatestDto(
    val preview: String? = null,
    @Json(name = "created_at") val createdAt: Long = 0,
)

package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 广播消息列表项。 */
@JsonClass(generateAdapter = true)
data class MessageBroadcastItemDto(
    val id: Long = 0L,
    val category: String? = null,
    val title: String? = null,
    @Json(name = "content_text") val contentText: String? = null,
    @Json(name = "content_html") val contentHtml: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
    val sender: MessageSenderDto? = null,
    @Json(name = "created_at") val createdAt: Long = 0L,
    @Json(name = "is_read") val isRead: Boolean = false
)

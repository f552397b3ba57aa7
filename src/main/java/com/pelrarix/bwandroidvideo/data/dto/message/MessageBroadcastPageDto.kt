/*
 * Holds one page of broadcast messages, with defaults such as page = 1 filling any key missing
 * from JSON.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageBroadcastPageDto(
    val list: List<MessageBroadcastItemDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @param:Json(name = "has_more") val hasMore: Boolean = false,
)

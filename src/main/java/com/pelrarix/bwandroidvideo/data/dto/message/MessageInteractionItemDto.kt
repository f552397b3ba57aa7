/*
 * Describes one interaction entry read from JSON, mapping snake_case keys to properties. Every
 * field has a default, so absent ids and timestamps become 0L and isRead becomes false.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageInteractionItemDto(
    val id: Long = 0L,
    val type: String? = null,
    @Json(name = "sub_type") val subType: String? = null,
    val actor: MessageActorDto? = null,
    @Json(name = "action_text") val actionText: String? = null,
    val target: MessageTargetDto? = null,
    @Json(name = "created_at") val createdAt: Long = 0L,
    @Json(name = "is_read") val isRead: Boolean = false
)

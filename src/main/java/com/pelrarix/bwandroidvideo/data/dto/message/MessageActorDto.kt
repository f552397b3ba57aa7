/*
 * Describes a message actor JSON object; absent fields fall back to defaults: 0 for user_id, false
 * for both flags, null for text fields.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageActorDto(
    @Json(name = "user_id") val userId: Long = 0L,
    val nickname: String? = null,
    val avatar: String? = null,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_level_name") val vipLevelName: String? = null,
    @Json(name = "is_verified") val isVerified: Boolean = false
)

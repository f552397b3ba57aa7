/*
 * Holds session data read from JSON with snake_case keys. Every field has a default, so missing
 * keys still produce an instance.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthSession(
    val token: String = "",
    @Json(name = "user_id") val userId: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    @Json(name = "is_vip") val isVip: Boolean = false
)

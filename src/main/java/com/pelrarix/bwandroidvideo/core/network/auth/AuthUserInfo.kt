/*
 * Describes a user account, nested in AuthData and returned by the user-info endpoint. snake_case
 * JSON keys map through @Json, and every field defaults to zero, false or empty when absent.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthUserInfo(
    @Json(name = "user_id") val userId: Long = 0,
    val username: String = "",
    val nickname: String = "",
    val avatar: String = "",
    @Json(name = "avatar_thumb") val avatarThumb: String = "",
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_end_time") val vipEndTime: String = "",
    val points: Int = 0,
    val status: Int = 0,
)

/*
 * Carries a user profile's level, experience, VIP and avatar data decoded from JSON through Moshi.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so keys missing from the JSON become null, zero or false.
 */
@JsonClass(generateAdapter = true)
data class TaskUserProfileDto(
    val nickname: String? = null,
    @Json(name = "avatar_url") val avatarUrl: String? = null,
    @Json(name = "avatar_letter") val avatarLetter: String? = null,
    val level: Int = 0,
    val exp: Int = 0,
    @Json(name = "next_level_exp") val nextLevelExp: Int = 0,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_expire_at") val vipExpireAt: Long = 0L,
)

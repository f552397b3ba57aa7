/*
 * Moshi-mapped row describing one invited user; absent keys fall back to zero or null.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteRecordItemDto(
    @Json(name = "user_id")
    val userId: Long = 0,
    val nickname: String? = null,
    @Json(name = "avatar_url")
    val avatarUrl: String? = null,
    @Json(name = "registered_at")
    val registeredAt: Long = 0,
    val status: String? = null,
    @Json(name = "status_label")
    val statusLabel: String? = null,
    @Json(name = "reward_label")
    val rewardLabel: String? = null,
)

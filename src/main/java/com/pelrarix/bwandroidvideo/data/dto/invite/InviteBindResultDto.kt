/*
 * Result of an invite bind: inviter id and nickname, a reward label and a bound_at value, each
 * defaulted when the key is missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteBindResultDto(
    @Json(name = "inviter_user_id") val inviterUserId: Long = 0,
    @Json(name = "inviter_nickname") val inviterNickname: String? = null,
    @Json(name = "reward_label") val rewardLabel: String? = null,
    @Json(name = "bound_at") val boundAt: Long = 0,
)

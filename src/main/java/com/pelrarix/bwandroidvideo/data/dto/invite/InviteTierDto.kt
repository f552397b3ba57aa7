/*
 * Holds an invitee count with a reward amount and an optional label; absent JSON keys fall back to
 * 0, 0 and null.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteTierDto(
    @Json(name = "invitee_count") val inviteeCount: Int = 0,
    @Json(name = "reward_amount") val rewardAmount: Int = 0,
    @Json(name = "reward_label") val rewardLabel: String? = null,
)

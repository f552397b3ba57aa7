/*
 * Moshi-mapped snapshot of the caller's invite data. Every property has a default, so any key
 * missing from the JSON falls back to null or zero.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use the generated InviteMineDtoJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class InviteMineDto(
    @Json(name = "invite_code")
    val inviteCode: String? = null,
    @Json(name = "invite_link")
    val inviteLink: String? = null,
    @Json(name = "qr_code_url")
    val qrCodeUrl: String? = null,
    @Json(name = "invited_count")
    val invitedCount: Int = 0,
    @Json(name = "total_reward_label")
    val totalRewardLabel: String? = null,
    @Json(name = "current_tier_index")
    val currentTierIndex: Int = 0,
    @Json(name = "bound_inviter_id")
    val boundInviterId: Long = 0,
)

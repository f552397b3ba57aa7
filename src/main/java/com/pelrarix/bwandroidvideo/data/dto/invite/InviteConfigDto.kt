/*
 * Holds the invite configuration read from JSON and maps each snake_case key to a Kotlin property.
 * Every property has a default, so a payload that lacks any key still decodes.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up InviteConfigDtoJsonAdapter for this class, and that
 * adapter applies these defaults through its mask.
 */
@JsonClass(generateAdapter = true)
data class InviteConfigDto(
    @Json(name = "reward_type") val rewardType: String? = null,
    @Json(name = "vip_level_id") val vipLevelId: Int = 0,
    val tiers: List<InviteTierDto> = emptyList(),
    @Json(name = "banner_title") val bannerTitle: String? = null,
    @Json(name = "banner_subtitle") val bannerSubtitle: String? = null,
    @Json(name = "share_text") val shareText: String? = null,
    @Json(name = "rules_text") val rulesText: List<String> = emptyList(),
    @Json(name = "bind_window_days") val bindWindowDays: Int = 0,
    @Json(name = "invite_link_base") val inviteLinkBase: String? = null,
    @Json(name = "download_url") val downloadUrl: String? = null,
    val enabled: Boolean = true,
)
